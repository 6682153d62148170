/*
 * Turns a receiver into a no-argument function that returns its sdk's Application.
 */
package unnamed

import android.app.Application
import functions.NoArgFunction

class ControllerApplicationReference(val receiver: Any) : NoArgFunction<Application?> {
    override fun invoke(): Application? {
        // The cast throws ClassCastException unless the receiver is a ControllerOwner.
        return (receiver as ControllerOwner).sdk.getApplication()
    }
}
