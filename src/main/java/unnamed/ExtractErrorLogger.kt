/*
 * Writes a Throwable to the shared AccLogManager as one prefixed line with the class simple name
 * and the message. The manager is created first if it is absent.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

object ExtractErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (AccLogManager.sharedInstance == null) {
            AccLogManager.sharedInstance = AccLogManager()
        }
        val logManager = AccLogManager.sharedInstance!!
        // When the message is null, the Throwable itself is appended in its place.
        logManager.writeLog(
            LogMessageBuilder.startLogMessage(logManager, "=====QyGeoIp====>7z extract error:")
                .append(error.javaClass.simpleName).append(':')
                .append(error.message ?: error)
                .toString(),
            false
        )
    }
}
