/*
 * Empty MVP view contract bound to NotifyDetailPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NotifyDetailPresenter

interface NotifyDetailView : IView<NotifyDetailPresenter> {

}
