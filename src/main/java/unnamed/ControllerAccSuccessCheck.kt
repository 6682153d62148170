/*
 * Exposes the controller's success check, called with null, as a Boolean callback.
 */
package unnamed

class ControllerAccSuccessCheck(
    private val controller: AccController
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return controller.isControllerAccSuccess(null)
    }
}
