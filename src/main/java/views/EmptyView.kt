/*
 * Empty MVP view contract bound to EmptyPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.EmptyPresenter

interface EmptyView : IView<EmptyPresenter> {


}
