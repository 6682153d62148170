/*
 * Empty MVP view contract bound to NotifyListPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NotifyListPresenter

interface LjbNotNetworkView : IView<NotifyListPresenter> {


}
