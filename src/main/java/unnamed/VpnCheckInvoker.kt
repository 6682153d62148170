/*
 * Passes the listener to AccController.checkVpn for the SDK's main controller, with two nulls and
 * a fixed 3 as the other arguments.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.listener.OnJyAccCheckVpnListener

internal class VpnCheckInvoker(
    private val sdk: JYAccSDK,
) : (OnJyAccCheckVpnListener) -> Unit {
    override operator fun invoke(listener: OnJyAccCheckVpnListener) {
        AccController.checkVpn(
            sdk.getMainAccController(),
            null,
            null,
            listener,
            3,
        )
    }
}
