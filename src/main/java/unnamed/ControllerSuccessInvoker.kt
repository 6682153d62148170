/*
 * Deferred call that returns the controller's isControllerAccSuccess result for a null argument,
 * evaluated anew on each invocation.
 */
package unnamed

import functions.NoArgFunction

/**
 * Invokes the controller method `isControllerAccSuccess(null)`.
 */
internal class ControllerSuccessInvoker(private val controller: AccController) : NoArgFunction<Any?> {
    override fun invoke(): Any? = controller.isControllerAccSuccess(null)
}
