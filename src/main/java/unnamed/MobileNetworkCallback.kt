/*
 * Turns connectivity events for a network request into calls on the caller's lambdas, logging each
 * event when a logger is given. Availability is reported with null capabilities, and capability
 * changes are passed on only for internet-capable networks. A lost network goes to the optional
 * lost callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class MobileNetworkCallback(
    private val logger: ((String) -> Unit)?,
    private val onNetworkChanged: (Network, NetworkCapabilities?) -> Unit,
    private val onLostCallback: ((Network) -> Unit)?
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        logger?.invoke("registerMobileNetwork onAvailable network:$network")
        onNetworkChanged(network, null)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        logger?.invoke("registerMobileNetwork onCapabilitiesChanged network:$network; networkCapabilities:$networkCapabilities")
        // Capability updates without the internet capability are logged but not passed on.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            onNetworkChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        logger?.invoke("registerMobileNetwork onLost network:$network; notify caller to clear if cached")
        onLostCallback?.invoke(network)
    }

    /**
     * Nothing is passed on here, so whatever network the caller holds stays as it is.
     */
    override fun onUnavailable() {
        super.onUnavailable()
        logger?.invoke("registerMobileNetwork onUnavailable; keep cached network unchanged")
    }
}
