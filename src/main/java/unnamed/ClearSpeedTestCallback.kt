/*
 * Clears the network and network callback references held by the given AccLogManager whenever it
 * is invoked.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction

class ClearSpeedTestCallback(private val speedTest: AccLogManager) : NoArgFunction<Any> {
    override fun invoke() {
        speedTest.network = null
        speedTest.networkCallback = null
    }
}
