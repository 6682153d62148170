/*
 * Forwards each message it receives to the given logger's writeLog.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/**
 * 日志打印回调。
 */
class LogCallback(val logger: AccLogManager) : Function1<String, Unit> {
    override fun invoke(message: String) {
        logger.writeLog(message, false)
    }
}
