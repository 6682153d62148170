package unnamed

/**
 * Tells whether the controller currently holds an info context.
 */
internal class ControllerActiveCheck(private val controller: AccController) : () -> Boolean {
    /**
     * Only infoContext is checked; other controller state is ignored.
     */
    override fun invoke() = null != controller.infoContext
}
