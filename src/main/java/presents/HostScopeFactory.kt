/*
 * A factory that returns a new SupervisorJob each time it is invoked.
 */
package presents

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object HostScopeFactory : () -> CompletableJob {
    override fun invoke(): CompletableJob = SupervisorJob()
}
