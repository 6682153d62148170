/*
 * Handles the result of a speed-log upload. On success it logs, deletes the log file and clears
 * isUploadingSpeedLog. On failure it logs the code and message and deletes the file only when it
 * exceeds 8,388,608 bytes (8 × 1024 × 1024). A smaller file is kept. Both paths set
 * isUploadingSpeedLog to false, and onError returns false.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import java.io.File

class SpeedLogUploadListener(private val dest: File, private val accReportEngine: VpnAcctReporter) : ResponseHandler {
    override fun onResponse(extra: String?) {
        val logManager = AccLogManager.instance ?: AccLogManager()
        AccLogManager.instance = logManager
        AccLogManager.instance!!.writeLog(
            "=======>加速日志上报成功", false
        )
        try {
            // A delete failure is only printed, and the flag is still cleared.
            dest.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        accReportEngine.isUploadingSpeedLog = false
    }

    override fun onError(
        postType: Int,
        code: Int,
        msg: String?
    ): Boolean {
        val logManager: AccLogManager = AccLogManager.instance ?: AccLogManager()
        AccLogManager.instance = logManager
        logManager.writeLog(
            ErrorLogMessageBuilder.formatLog(logManager, "=======>加速日志上报失败!(", code, ')', msg), false
        )
        try {
            // drop the log file once it grows past 8 MB
            if (dest.length() > 8388608L) {
                dest.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        accReportEngine.isUploadingSpeedLog = false
        return false
    }
}
