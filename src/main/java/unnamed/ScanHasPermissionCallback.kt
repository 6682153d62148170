/*
 * Handles the result of the permission-based installed-app scan. It logs the time elapsed since
 * scanner.scanStartTime, passes any error straight to the callback with a null list, and sends a
 * non-empty list to execScanGamesCore. If the scan succeeds but finds nothing, it resets the start
 * time and reruns the scan without permission. That second scan is chained through
 * ScanNotPermissionCallback, so the final result still reaches the same callback.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccAllGameListBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

class ScanHasPermissionCallback(
    private val games: List<*>,
    private val scanner: JyAccScanGameUtils,
    private val callback: ((Int, String, List<*>?) -> Unit)
) : ((Int, String, List<*>?) -> Unit) {

    override fun invoke(errCode: Int, scanHasErrMsg: String, list: List<*>?) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        am.writeLog("JyAccScanGameUtils scanInstallAppForHasPermission ConsumeTime:${System.currentTimeMillis() - scanner.scanStartTime}ms errCode:$errCode scanGames:${list?.size ?: 0}款", false)
        // Any nonzero errCode ends the flow; for example, errCode 3 leads to callback(3, message,
        // null).
        if (errCode != 0) {
            callback(errCode, scanHasErrMsg, null)
        } else {
            // A null list counts as empty here, so it triggers the retry instead of a failure.
            if (!list.isNullOrEmpty()) {
                JyAccScanGameUtils.execScanGamesCore(scanner, list, games, callback)
            } else {
                //有权限扫描未获取到游戏时，再以无权限方式扫描一次
                scanner.scanStartTime = System.currentTimeMillis()
                // The retry's elapsed-time log measures from the start time reset just above, so
                // the reset has to happen before this call.
                val notPermissionCallback = ScanNotPermissionCallback(games, scanner, callback)
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                val logManager = AccLogManager.instance!!
                logManager.writeLog("JyAccScanGameUtils scanInstallAppForNotPermission enter:${games.size}款", false)
                scanner.checkContextOrThreadPool(
                    notPermissionCallback,
                    ScanInstalledAppsTask(scanner, games as List<JyAccAllGameListBean.GamePackage>, notPermissionCallback)
                )
            }
        }
    }

}
