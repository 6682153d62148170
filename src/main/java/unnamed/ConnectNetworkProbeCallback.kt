package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/**
 * Log output of the acceleration-process probe.
 */
internal class ConnectNetworkProbeCallback(private val logger: AccLogManager) : (String) -> Unit {
    override fun invoke(msg: String) {
        logger.writeLog("=====加速进程检查====$msg", true)
    }
}
