/*
 * Supplies a new NotifyPermissionHelper on every call through the no-argument function interface.
 */
package unnamed

import functions.NoArgFunction

object NotifyPermissionHelperProvider : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        return NotifyPermissionHelper()
    }
}
