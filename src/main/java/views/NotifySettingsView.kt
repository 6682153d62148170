/*
 * Empty MVP view contract bound to NotifySettingsPresenter via its type parameter.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NotifySettingsPresenter

interface NotifySettingsView : IView<NotifySettingsPresenter> {


}
