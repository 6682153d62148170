/*
 * MVP view contract for UserProfilePresenter that shows one address string.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.UserProfilePresenter

interface AddressView : IView<UserProfilePresenter> {
    fun setAddress(address: String)
}
