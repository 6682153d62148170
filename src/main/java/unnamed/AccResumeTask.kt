package unnamed

/**
 * Resumes a paused acceleration, then re-sends the controller's IP address setting to the core.
 */
class AccResumeTask(
    private val controller: AccController,
    private val isCanUseIpAddress: Boolean?
) : () -> Unit {
    override fun invoke() {
        try {
            controller.getAccService()?.resumeAcc(controller.stateStore.getIpStr(false), null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        IpAddressInitAction(controller, isCanUseIpAddress).invoke()
    }
}
