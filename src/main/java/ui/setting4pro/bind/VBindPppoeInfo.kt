/*
 * Empty view contract pairing BindPppoeInfoActivity with its PBindPppoeInfo presenter.
 */
package ui.setting4pro.bind

import com.android.puy.puymvpjava.mvp.IView

interface VBindPppoeInfo : IView<PBindPppoeInfo> {

}
