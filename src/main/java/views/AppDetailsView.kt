/*
 * MVP view contract typed by AppDetailsViewModel, declaring no methods of its own.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import ui.smallTool.AppDetailsViewModel

interface AppDetailsView : IView<AppDetailsViewModel> {


}
