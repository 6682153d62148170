/*
 * Maps a Context to the permission handler returned by AccHelper's requestNetwork, passing a
 * LogCallback built on the given logger.
 */
package unnamed

import android.content.Context
import com.jy.acc.sdk.utils.AccLogManager

internal class NetworkContextHandler(private val logger: AccLogManager) : Function1<Context, TrafficManager.PermissionHandler?> {
    override fun invoke(networkContext: Context): TrafficManager.PermissionHandler? {
        return AccHelper.getInstance().requestNetwork(
            networkContext,
            LogCallback(logger)
        )
    }
}
