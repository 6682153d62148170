/*
 * MVP view contract that lets DeviceUnbindPresenter show a toast message string.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.DeviceUnbindPresenter

interface UnbindView : IView<DeviceUnbindPresenter> {
    fun showToast(msg: String)
}
