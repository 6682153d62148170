/*
 * Finishes a game-list scan. On invocation it shuts down and clears the shared scan thread pool
 * and logs the teardown. It then forwards the code, message and list to the optional listener,
 * treating code 0 as success and every other code as failure.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack
import com.jy.acc.sdk.utils.JyAccScanGameUtils
import com.jy.acc.sdk.utils.AccLogManager

class GameListLoadCallback(
    val callback: OnLoadGameListDataCallBack?
) : Function3<Int, String, List<*>?, Unit> {
    override fun invoke(code: Int, errMsg: String, gameList: List<*>?) {
        // Stop the scan thread pool
        val scanGameUtils = JyAccScanGameUtils.instance
        // shutdownNow interrupts running scan tasks. Any exception is swallowed, so the pool
        // reference is still cleared and the listener is still called.
        try {
            scanGameUtils.threadPool?.shutdownNow()
        } catch (e: Exception) {
            // ignored
        }
        scanGameUtils.threadPool = null
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logger = AccLogManager.instance!!
        logger.writeLog("JyAccScanGameUtils execDestroy", false)
        if (callback != null) {
            val isSuccess = code == 0;
            // The scan reports JyAccGameInfoBean entries only.
            @Suppress("UNCHECKED_CAST")
            callback.loadGameListData(isSuccess, code, errMsg, gameList as List<JyAccGameInfoBean>?)
        }
    }
}
