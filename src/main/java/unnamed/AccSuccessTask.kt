/*
 * Runs as a no-argument task that checks the controller when invoked. If the controller reports
 * success and its status is still AccStarting, it moves to AccSuccess with the final success code,
 * a localized message and the current node; otherwise it logs the skip.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.AccState
import app.acc.domain.ResultCode

class AccSuccessTask(
    private val controller: AccController,
    private val gamePkgName: String,
    private val zoneFlag: String
) : () -> Unit {

    override fun invoke() {
        // Requiring AccStarting keeps a controller whose status has already changed from being set
        // to success.
        if (controller.isControllerAccSuccess2(null) && controller.accStatus == AccState.AccStarting) {
            controller.notifyAccStatus(
                AccState.AccSuccess,
                gamePkgName, zoneFlag, ResultCode.AccFinalSuccess.value,
                controller.getCurrentState()?.app?.getString(com.jy.acc.sdk.R.string.msg_acc_success),
                controller.getCurrentState()?.currentNode
            )

        } else {
            // Creates the shared log manager on first use before writing.
            if (AccLogManager.sInstance == null) {
                AccLogManager.sInstance = AccLogManager()
            }
            AccLogManager.sInstance!!.writeLog(
                "⚠️JyAccController[${controller.controllerType}] skip AccSuccess, success:${controller.isControllerAccSuccess2(null)}," +
                        "status:${controller.accStatus}", false
            )
        }
    }
}
