/*
 * MVP view contract for WirelessRelayPresenter covering clickability, content visibility, loading,
 * enabled state, toast messages and an optional Wi-Fi name.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import presents.WirelessRelayPresenter

interface ContentView : IView<WirelessRelayPresenter> {
    fun setClick(clickable : Boolean)
    fun hideContent(hide: Boolean)
    fun showLoading(show: Boolean)
    fun setEnable(enable: Boolean)
    fun showWifiName(show: Boolean, ssid: String?)
    fun toastMessage(message: String)
}
