/*
 * Lazily supplies the fixed error text used when the SDK has not been initialized.
 */
package unnamed

class ControllerNotInitMessage(
    private val receiver: ControllerOwner,
) : () -> String {
    override fun invoke(): String {
        return "The SDK is not initialized, please call init in Application to initialize the SDK"
    }
}
