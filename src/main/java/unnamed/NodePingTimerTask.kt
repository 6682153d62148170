package unnamed

import android.content.Context
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.listener.OnJyAccPingListener
import com.jy.acc.sdk.utils.JyAccSpeedTest
import java.util.TimerTask

/**
 * One round of the periodic ping of the node the acceleration runs on; each result goes to the
 * scheduler's speed-ping listeners. The task stops itself once the acceleration is down.
 */
class NodePingTimerTask(
    private val taskManager: AccTaskScheduler,
    private val speedPingType: JyAccSpeedPingType,
    private val sendPkgNum: Int?,
    private val udPingZoneList: MutableList<String>?
) : TimerTask() {
    override fun run() {
        if (!taskManager.isAccSuccessProvider()) {
            taskManager.stopNodePingTask()
            return
        }
        val ip = taskManager.currentOkIp.invoke() as? String
        val port = (taskManager.currentPingPort.invoke() as? Number)?.toInt() ?: -1
        JyAccSpeedTest.getInstance().execNetworkDelayAndLost(
            taskManager.applicationProvider.invoke() as? Context,
            "nodePingTask-$ip",
            speedPingType,
            ip,
            port,
            sendPkgNum ?: 4,
            udPingZoneList,
            true,
            object : OnJyAccPingListener {
                override fun onStart() {}

                override fun result(
                    isSuccess: Boolean, pingCount: Long, delayCount: Float, lostCount: Long, delayAvg: Float,
                    lostRate: Float, complexPromotion: Int, delayMin: Float?, delayMax: Float?, delayMdev: Float?,
                    tag: String?
                ) {
                    for (listener in taskManager.speedPingListeners) {
                        listener?.qyAccSpeedPingTaskOnceResult(isSuccess, null, pingCount, delayCount, lostCount,
                            delayAvg, lostRate, complexPromotion)
                    }
                }
            }
        )
    }
}
