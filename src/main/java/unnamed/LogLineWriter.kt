/*
 * Writes a log line through AccLogManager, first creating and installing an instance if none
 * exists.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

internal object LogLineWriter : Function1<String?, Unit> {
    override fun invoke(logLine: String?) {
        if (AccLogManager.getInstance() == null) {
            AccLogManager.setInstance(AccLogManager())
        }
        AccLogManager.getInstance().writeLog(logLine, false)
    }
}
