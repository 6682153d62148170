/*
 * Empty MVP view contract bound to PlaceholderPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.PlaceholderPresenter

interface CableNotPluggedView : IView<PlaceholderPresenter> {


}
