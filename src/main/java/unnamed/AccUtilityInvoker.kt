package unnamed

/**
 * Forwards to [AccSessionController.invokeBoolCallback] and returns its result as is.
 */
internal class AccUtilityInvoker(private val utility: AccSessionController) : (Int, String) -> Boolean {
    override fun invoke(flag: Int, funcName: String) = utility.invokeBoolCallback(flag, funcName)
}
