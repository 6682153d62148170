/*
 * Handles the result of loading the full game list. It logs the elapsed time since
 * scanner.scanStartTime together with the error code. Then it either reports failure straight to
 * callback with a null list, or starts the installed-app permission scan. On success it resets
 * scanStartTime so the next phase is timed from this point. It then hands a
 * ScanHasPermissionCallback, which carries the list and callback, to
 * scanner.checkContextOrThreadPool along with an InstalledAppScanner.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccAllGameListBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

class AllGameListCallback(val scanner: JyAccScanGameUtils, val callback: (Int, String, List<*>?) -> Unit) : Function3<Int, String, List<JyAccAllGameListBean.GamePackage>?, Unit> {
    override fun invoke(errCode: Int, allGameErrMsg: String, list: List<JyAccAllGameListBean.GamePackage>?) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        val log = StringBuilder("JyAccScanGameUtils loadAllGameList ConsumeTime:").append(System.currentTimeMillis() - scanner.scanStartTime)
            .append("ms errCode:").append(errCode)
        logManager.writeLog(log.toString(), false)
        // A nonzero code, a null list and an empty list all stop here. An empty list with errCode
        // 0 therefore reaches callback as code 0 with a null list.
        if (errCode != 0 || list == null || list.isEmpty()) {
            callback.invoke(errCode, allGameErrMsg, null)
        } else {
            scanner.scanStartTime = System.currentTimeMillis()
            val hasPermissionCallback = ScanHasPermissionCallback(list, scanner, callback)
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val scanLogManager = AccLogManager.instance!!
            scanLogManager.writeLog("JyAccScanGameUtils scanInstallAppForHasPermission enter", false)
            scanner.checkContextOrThreadPool(hasPermissionCallback, InstalledAppScanner(scanner, hasPermissionCallback))
        }
    }
}
