/*
 * Reports on each call whether the receiver's controller SDK is initialized.
 */
package unnamed

import functions.NoArgFunction

class ControllerInitCheck(private val receiver: Any?) : NoArgFunction<Any> {
    override fun invoke(): Boolean = (receiver as ControllerOwner).isControllerSdkInitialized()
}
