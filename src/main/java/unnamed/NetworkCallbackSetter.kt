/*
 * Assigns the given network callback to the log manager's networkCallback property.
 */
package unnamed

import android.net.ConnectivityManager
import com.jy.acc.sdk.utils.AccLogManager

class NetworkCallbackSetter(private val sdkInstance: AccLogManager) : Function1<ConnectivityManager.NetworkCallback, Unit> {
    override fun invoke(callback: ConnectivityManager.NetworkCallback) {
        sdkInstance.networkCallback = callback
    }
}
