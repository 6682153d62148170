/*
 * Runs once when a connect attempt takes too long. run executes on the Timer's thread and posts
 * the timeout report to the main thread. It clears the controller's timer slot only if that slot
 * still holds this task's timer, so a timer set by a later connect is left in place. data is never
 * assigned, so the event payload is always null.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.jy.acc.sdk.R
import app.acc.domain.ResultCode
import com.jy.acc.sdk.utils.AccLogManager
import java.util.Timer
import java.util.TimerTask

/**
 * 连接超时保护任务。
 */
class ConnectTimeoutTask(
    val controller: AccController,
    val timer: Timer,
    val target: JyAccEventTarget
) : TimerTask() {
    val data: Any? = null

    override fun run() {
        Handler(Looper.getMainLooper()).post {
            notifyConnectTimeout(controller, target, data)
        }
        if (controller.timer === timer) {
            controller.timer = null
        }
    }

    companion object {
        private fun notifyConnectTimeout(controller: AccController, target: JyAccEventTarget, data: Any?) {
            // This is checked on the main thread, so a connect that ended between the timer firing
            // and the post running produces no timeout event.
            if (!controller.isConnecting) {
                return
            }
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val logger = AccLogManager.instance!!
            logger.writeLog("JyAccController[${controller.type}] connect timeout, stop connect", false)
            controller.notifyAccEvent(
                ResultCode.VpnConnectTimeout.value, controller.currentState?.application
                    ?.getString(R.string.msg_vpn_connect_time_out), data, target.gamePkgName, target.gameZoneFlag
            )
        }
    }
}
