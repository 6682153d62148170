/*
 * MVP view contract for WifiSignalPresenter that sets a title from a Wi-Fi name prefix, scrolls to
 * the first item and configures the button.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.WifiSignalPresenter

interface SignalView : IView<WifiSignalPresenter> {

    fun setSignalTitle(wifiNamePrefix: String)

    fun scrollToFirst()

    fun setButtonEnable(enable: Boolean)

    fun setButtonText(action: String)

}
