/*
 * Initializes the helper with the current application and applies the result to the service under
 * the current accelerate type name. Any exception is printed, not thrown.
 */
package unnamed

class IpAddressInitAction(
    private val sdkController: AccController,
    private val useIpAddress: Boolean?
) : () -> Unit {
    override fun invoke() {
        try {
            sdkController.getAccService()?.applyConfig(
                sdkController.getAccelerateTypeName(),
                AccHelper.getInstance().init(
                    sdkController.getCurrentState()?.application,
                    useIpAddress ?: sdkController.getInfoContext()?.isCanUseIpAddress ?: false
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
