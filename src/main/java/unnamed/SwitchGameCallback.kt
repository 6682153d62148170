/*
 * Consumes the controller's stored context once, clearing it so repeat calls do nothing, then runs
 * the switchGame listener if the compatibility check passes.
 */
package unnamed

class SwitchGameCallback(
    private val controller: AccController,
) : () -> Unit {

    override fun invoke() {
        val context = controller.infoContext ?: return
        controller.infoContext = null

        if (controller.checkAndroid17Adaptation(context, "switchGame")) {
            controller.listenerHolder?.execute(context, isBoolean = true)
        }
    }
}
