/*
 * Function adapter that forwards a message and its flag to the shared AccLogManager, creating the
 * logger first if absent.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager

class LogWriter : ((String, Boolean) -> Unit) {
    override fun invoke(s: String, boolean: Boolean) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        am.writeLog(s, boolean)
    }
}
