package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/**
 * Log output of the stop-service broadcast and the leftover-process kill.
 */
internal class StopServiceLogCallback(private val logger: AccLogManager) : (String) -> Unit {
    override fun invoke(msg: String) {
        logger.writeLog("=====加速进程停止====$msg", true)
    }
}
