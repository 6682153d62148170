/*
 * Decides, when a network becomes available, whether to hand it to the availability callback,
 * based on its transport type. The capabilities come from the caller or, if null, from the
 * ConnectivityManager lookup. Only cellular networks reach the callback here, because the WiFi
 * branch depends on a flag fixed at false. Every branch logs through the optional log callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkAvailableHandler(
    private val connectivityManager: ConnectivityManager,
    private val logCallback: ((String) -> Unit)?,
    private val networkAvailableCallback: (Network) -> Unit,
) : (Network, NetworkCapabilities?) -> Unit {

    /**
     * Fixed at false, so the WiFi branch below never calls networkAvailableCallback and only logs.
     */
    private val wifiOnly = false

    override fun invoke(network: Network, capabilities: NetworkCapabilities?) {
        try {
            // A null result from both sources skips the whole decision silently, with no log line.
            val networkCapabilities = capabilities ?: connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                // The when takes the first matching transport, so a network reporting both WiFi
                // and cellular is treated as WiFi and is not passed on.
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        if (true == wifiOnly) {
                            networkAvailableCallback(network)
                        }
                        logCallback?.invoke("onAvailable: WiFi 网络，network:$network")
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        networkAvailableCallback(network)
                        logCallback?.invoke("onAvailable: 蜂窝数据网络，network:$network")
                    }
                    // Ethernet and other transports are only logged and never reach the callback.
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        logCallback?.invoke("onAvailable: 以太网，network:$network")
                    }
                    else -> {
                        logCallback?.invoke("onAvailable: 其他网络类型，network:$network")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, from the lookup or from the callback itself, is swallowed after
            // logging.
            logCallback?.invoke("execNetworkCallback err:$e")
        }
    }
}
