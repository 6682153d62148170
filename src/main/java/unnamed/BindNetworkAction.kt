/*
 * Stores each network it receives on the holder, replacing the earlier one.
 */
package unnamed

import android.net.Network
import com.jy.acc.sdk.utils.AccLogManager

class BindNetworkAction(private val networkHolder: AccLogManager) : (Network) -> Unit {
    override fun invoke(network: Network) {
        networkHolder.network = network
    }
}
