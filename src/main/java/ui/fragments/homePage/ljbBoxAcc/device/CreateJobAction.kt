/*
 * Supplies a fresh, independent CompletableJob each time it is invoked.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import functions.NoArgFunction
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object CreateJobAction : NoArgFunction<CompletableJob> {
    override fun invoke(): CompletableJob = Job()
}
