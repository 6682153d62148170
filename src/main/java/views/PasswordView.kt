/*
 * Empty MVP view contract bound to ChangePasswordPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.ChangePasswordPresenter

interface PasswordView : IView<ChangePasswordPresenter> {


}
