/*
 * Returns the controller's current acc flag on each call.
 */
package unnamed

import functions.NoArgFunction

class AccFlagReference(private val controller: AccController) : NoArgFunction<String> {
    override fun invoke(): String {
        return controller.getAccFlag()
    }
}
