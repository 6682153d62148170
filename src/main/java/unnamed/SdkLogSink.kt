package unnamed

import com.jy.acc.sdk.utils.AccLogManager

/**
 * Forwards log lines to the shared [AccLogManager].
 */
object SdkLogSink : Function2<String?, Boolean, Unit> {
    override fun invoke(log: String?, logToFile: Boolean) {
        // Creates and stores the shared logger on first use if none exists.
        val logger = AccLogManager.instance ?: AccLogManager().also { AccLogManager.instance = it }
        logger.writeLog(log, logToFile)
    }
}
