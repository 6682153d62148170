/*
 * MVP view contract that lets AddressEditPresenter show a toast message string.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.AddressEditPresenter

interface ToastMessageView : IView<AddressEditPresenter> {
    fun showToast(msg: String)
}
