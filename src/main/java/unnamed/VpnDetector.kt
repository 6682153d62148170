/*
 * Reports whether a VPN appears active, trying two checks in order. The first asks
 * ConnectivityManager whether any network has TRANSPORT_VPN. The second scans network interfaces
 * that are up, have addresses, and have names starting with tun or ppp, ignoring case. Each check
 * prints and swallows its own exceptions, so a failure in the first still lets the second run. The
 * result is false only when neither finds a match. The forced argument only turns on logging of
 * each examined interface name and does not change the result.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import java.net.NetworkInterface
import java.util.Collections

internal object VpnDetector {

    fun isSystemVpnConnected(forced: Boolean?): Boolean {
        val label = "isSystemVpnConnected execute"
        AccLogManager.getInstance().writeLog(label, false)

        try {
            // The instance is read under a lock on JYAccSDK. With no instance or application,
            // manager is null and only the interface scan runs.
            val instance = synchronized(JYAccSDK) { JYAccSDK.instance }
            val manager =
                instance?.application?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            if (manager != null) {
                val networks = manager.allNetworks
                for (i in networks.indices) {
                    val network = networks[i]
                    val capabilities = manager.getNetworkCapabilities(network)
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            return true
                        }
                    }
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }

        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // A null or empty enumeration skips the scan and leads to false.
            if (interfaces != null && interfaces.hasMoreElements()) {
                val list = Collections.list(interfaces)
                for (i in list.indices) {
                    val intf = list[i]
                    // Down or address-less interfaces are skipped, so a configured but inactive
                    // tun0 does not count.
                    if (!intf.isUp) continue
                    if (intf.interfaceAddresses.isEmpty()) continue

                    val name = intf.name
                    if (name != null && name.isNotBlank()) {
                        if (forced == true) {
                            if (AccLogManager.instance == null) {
                                AccLogManager.instance = AccLogManager()
                            }
                            AccLogManager.instance!!.writeLog("isSystemVpnConnected check:" + intf.name, false)
                        }

                        val normalizedName = intf.name
                        // For example, "tun0" or "PPP1" return true, while "wlan0" falls through
                        // to the next interface.
                        if (normalizedName.startsWith("tun", ignoreCase = true) ||
                            normalizedName.startsWith("ppp", ignoreCase = true)
                        ) {
                            return true
                        }
                    }
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }

        return false
    }
}
