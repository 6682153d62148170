package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/**
 * Logs how long the controller took to start, in seconds.
 */
internal class StartSuccessLogger(private val controller: AccController) : () -> Unit {
    override fun invoke() {
        // Elapsed milliseconds over 1000f, e.g. 2500 ms logs "2.5s".
        AccLogManager.instance.writeLog("JyAccController[${controller.controllerType}] start success cost:${(System.currentTimeMillis() - controller._startTime) / 1000f}s", false)
    }
}
