/*
 * Deferred call returning the controller's isControllerAccSuccess(null) result each time it runs.
 */
package unnamed

import functions.NoArgFunction

internal class IsControllerAccSuccessRef(
    private val controller: AccController,
) : NoArgFunction<Any> {
    override fun invoke(): Any = controller.isControllerAccSuccess(null)
}
