/*
 * Forwards a message and its checkAppState flag to the shared AccLogManager, first creating and
 * storing that instance if none exists.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

object SpeedLogWriter : Function2<String?, Boolean, Unit> {
    override fun invoke(logMsg: String?, checkAppState: Boolean) {
        val logManager = AccLogManager.instance ?: AccLogManager()
        AccLogManager.instance = logManager
        AccLogManager.instance!!.writeLog(
            logMsg, checkAppState
        )
    }
}
