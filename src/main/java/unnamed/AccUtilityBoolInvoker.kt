package unnamed

/**
 * Forwards to [AccSessionController.invokeBoolCallback]; a null result counts as false.
 */
internal class AccUtilityBoolInvoker(private val utility: AccSessionController) : (Int, String) -> Boolean {
    /**
     * Comparing with true maps both null and false to false.
     */
    override fun invoke(flag: Int, funcName: String): Boolean {
        // 函数有 java.lang.Boolean? 返回类型
        return true == utility.invokeBoolCallback(flag, funcName)
    }
}
