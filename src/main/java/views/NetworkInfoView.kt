package views

import com.android.puy.puymvpjava.mvp.IView
import presents.NetworkInfoPresenter

/**
 * Binds to NetworkInfoPresenter, while ContentView uses WirelessRelayPresenter instead.
 */
interface NetworkInfoView : IView<NetworkInfoPresenter> {
    fun setWirelessRelay(relayEnabled: Boolean, ssid: String)
    fun setCurrentIp(currentIp: String)
    fun setNetType(netType: String)
}
