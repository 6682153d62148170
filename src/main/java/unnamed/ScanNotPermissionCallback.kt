/*
 * Handles the result of the scan done without permission. It logs the elapsed time since
 * scanner.scanStartTime, then passes an error to the callback with a null list, or otherwise hands
 * the list to execScanGamesCore.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

class ScanNotPermissionCallback(
    private val games: List<*>,
    private val scanner: JyAccScanGameUtils,
    private val callback: ((Int, String, List<*>?) -> Unit)
) : ((Int, String, List<*>?) -> Unit) {

    override fun invoke(errCode: Int, scanNotErrMsg: String, list: List<*>?) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        am.writeLog("JyAccScanGameUtils scanInstallAppForNotPermission ConsumeTime:${System.currentTimeMillis() - scanner.scanStartTime}ms errCode:$errCode scanGames:${list?.size ?: 0}款", false)
        if (errCode != 0) {
            callback(errCode, scanNotErrMsg, null)
        } else {
            // Unlike the permission-based path, a null or empty list still goes to
            // execScanGamesCore, so no further retry happens.
            JyAccScanGameUtils.execScanGamesCore(scanner, list, games, callback)
        }
    }
}
