/*
 * Empty MVP view contract bound to PppoeDialogPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.PppoeDialogPresenter

interface PppoeView : IView<PppoeDialogPresenter> {


}
