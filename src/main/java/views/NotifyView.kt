/*
 * Empty MVP view contract bound to NotifyPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NotifyPresenter

interface NotifyView : IView<NotifyPresenter> {


}
