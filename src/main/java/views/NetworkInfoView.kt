package views

import com.android.puy.puymvpjava.mvp.IView
import presents.WirelessRelayPresenter2

/**
 * Binds to WirelessRelayPresenter2, while ContentView uses WirelessRelayPresenter instead.
 */
interface NetworkInfoView : IView<WirelessRelayPresenter2> {
    fun setWirelessRelay(visibility: Boolean, ssid: String)
    fun setCurrentIp(currentIp: String)
    fun setNetType(netType: String)
}
