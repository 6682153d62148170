package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态
 */
object NetworkHelper {

    /**
     * "disconnect" when there is no usable network, otherwise "wifi", "mobile", "ethernet" or
     * "other".
     */
    fun getNetworkStatus(context: Context?): String {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "disconnect"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "disconnect"
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return "disconnect"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
