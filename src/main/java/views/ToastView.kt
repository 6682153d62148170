/*
 * MVP view contract that lets SettingIpPresenter display a toast message string.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.SettingIpPresenter

interface ToastView : IView<SettingIpPresenter> {
    fun toast(msg: String)
}
