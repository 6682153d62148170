package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Default-network callback of the engine: reports the network type ("wifi", "mobile", "ethernet",
 * "other", or "none" once the network is gone) each time it changes.
 */
class AccNetworkCallback(
    private val context: Context,
    private val onTypeChanged: (String?) -> Unit,
    private val log: (String) -> Any?
) : ConnectivityManager.NetworkCallback() {
    @Volatile
    private var lastType: String? = null

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        val type = when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
        report(type)
    }

    override fun onLost(network: Network) {
        report(AccHelper.getInstance().getNetworkWay(context))
    }

    private fun report(type: String) {
        if (type == lastType) return
        log("networkChanged====$lastType->$type")
        lastType = type
        onTypeChanged(type)
    }
}
