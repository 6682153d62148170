package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogger

/**
 * Whether a VPN (any app's, this one's included) is up on the device.
 */
class SystemVpnChecker {
    fun isSystemVpnConnected(itemNameLog: Boolean?): Boolean {
        val context = JYAccSDK.peekInstance()?.application ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return try {
            @Suppress("DEPRECATION")
            val vpnNetworks = cm.allNetworks.filter {
                cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            }
            if (itemNameLog == true) {
                vpnNetworks.forEach {
                    AccLogger.instance.writeLog("isSystemVpnConnected====>${cm.getLinkProperties(it)?.interfaceName}", false)
                }
            }
            vpnNetworks.isNotEmpty()
        } catch (e: Exception) {
            AccLogger.instance.writeLog("isSystemVpnConnected err:${e.message ?: e}", false)
            false
        }
    }
}
