/*
 * Declares an MVP view contract bound to InfoPagePresenter, adding no methods.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.InfoPagePresenter

interface ActivityAccountSettingView : IView<InfoPagePresenter> {


}
