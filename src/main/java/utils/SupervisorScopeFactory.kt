/*
 * Creates a new SupervisorJob on each call, so one failing child does not cancel its siblings.
 */
package utils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object SupervisorScopeFactory : () -> CompletableJob  {
    override fun invoke(): CompletableJob = SupervisorJob()
}
