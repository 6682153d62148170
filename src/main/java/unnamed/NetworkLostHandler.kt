/*
 * Clears the log manager's stored network only when that same network is reported lost; other
 * networks are ignored.
 */
package unnamed

import android.net.Network
import com.jy.acc.sdk.utils.AccLogManager

class NetworkLostHandler(private val logManager: AccLogManager) : Function1<Network, Unit> {
    override fun invoke(lostNetwork: Network) {
        if (logManager.network == lostNetwork) {
            logManager.network = null
        }
    }
}
