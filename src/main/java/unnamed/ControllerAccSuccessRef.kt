/*
 * Predicate asking the wrapped AccController whether acceleration succeeded, passing null.
 */
package unnamed

class ControllerAccSuccessRef(private val accController: AccController) : () -> Boolean {
    override fun invoke(): Boolean =
        accController.isControllerAccSuccess(null)
}
