/*
 * Logs each default-network change when a logger exists and forwards a network to one consumer: on
 * availability, the network that networkMapper derives from the application rather than the
 * event's network; on loss, null.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network

internal class DefaultNetworkCallback(
    private val availableCallback: (Network?) -> Unit,
    private val networkMapper: (Application) -> Network?,
    private val logCallback: ((String?) -> Unit)?,
    private val context: Application,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        logCallback?.invoke("default network onAvailable:$network")
        availableCallback(networkMapper.invoke(context))
    }

    override fun onLost(network: Network) {
        logCallback?.invoke("default network onLost:$network")
        availableCallback(null)
    }
}
