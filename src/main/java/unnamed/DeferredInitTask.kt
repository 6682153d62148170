/*
 * Holds a controller and its arguments so that finishAttempt can run later as a no-argument task,
 * always with false as the last argument.
 */
package unnamed

import android.app.Application
import functions.NoArgFunction

internal class DeferredInitTask(
    val controller: AccController,
    val application: Application,
    val retryCount: Int,
    val sdkToken: String
) : NoArgFunction<Any> {
    override fun invoke() {
        controller.finishAttempt(application, retryCount, sdkToken, false)
    }
}
