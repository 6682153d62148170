/*
 * Wraps a game-details callback. It logs the time since the scan started, the error code and the
 * game count (0 for a null list), then forwards the same arguments.
 */
package unnamed

import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

class ScanGameDetailsCallback(
    private val scanContext: JyAccScanGameUtils,
    private val callback: (Int, String, List<*>?) -> Unit
) : (Int, String, List<*>?) -> Unit {
    override fun invoke(errCode: Int, errMsg: String, scanGames: List<*>?) {
        AccLogManager.getInstance().writeLog(
            "JyAccScanGameUtils loadGameDetails ConsumeTime:${System.currentTimeMillis()-scanContext.scanStartTime}ms errCode:$errCode scanGames:${scanGames?.size ?: 0}款",
            false
        )
        callback(errCode, errMsg, scanGames)
    }
}
