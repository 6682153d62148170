/*
 * Commits line quality through the reporter when invoked. It passes the controller's stop cause
 * and whether an info context is currently set.
 */
package unnamed

import android.app.Application
import functions.NoArgFunction

class LinkStarter(
    private val manager: VpnAcctReporter,
    private val application: Application,
    private val linkConfig: AccController
) : NoArgFunction<Any> {
    override fun invoke() {
        manager.commitQuality(
            application,
            linkConfig.stopCause, linkConfig.infoContext != null
        )
    }
}
