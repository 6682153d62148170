/*
 * Wraps owner's controller-SDK initialization check as a no-argument Boolean function.
 */
package unnamed

internal class ControllerSdkInitCheck(private val owner: ControllerOwner) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return owner.isControllerSdkInitialized()
    }
}
