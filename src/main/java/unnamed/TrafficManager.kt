package unnamed

import android.net.ConnectivityManager

/**
 * Network access of the acceleration engine.
 */
object TrafficManager {
    /**
     * Granted access to the system's network state: holds the ConnectivityManager that network
     * callbacks are registered with. Only handed out when the app may read the network state.
     */
    class PermissionHandler(val connectivityManager: ConnectivityManager)
}
