/*
 * Records the scan start time on scanUtils and requests the server's full Android game package
 * list. The response goes to AllGameListLoader, which wraps an AllGameListCallback holding
 * scanUtils and the caller's callback.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

internal class ScanGameListLoader(
    private val scanUtils: JyAccScanGameUtils,
    private val callback: GameListLoadCallback
) : Function0<Unit> {
    override fun invoke(): Unit {
        scanUtils.scanStartTime = System.currentTimeMillis()
        val ownerRef = scanUtils

        //加载服务器所有的游戏列表数据
        val callbackRef = callback
        val layerLabelByCode = AllGameListCallback(ownerRef, callbackRef)
        AccLogManager.getInstance().writeLog("JyAccScanGameUtils loadAllGameList enter", false)
        // The SDK instance is read while holding the companion's lock. If the instance or its
        // domains are null, a null baseUrl is passed to the request.
        val dsScope = synchronized(JYAccSDK.Companion) {
            JYAccSDK.instance
        }
        val entriesList = dsScope?.getMainAccProductLineDomains()?.baseDomain
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = "/api/open_platform/v1/hy/game/app_game_package/android/list",
                baseUrl = entriesList,
                isSelfLoadingShow = false
            ),
            AllGameListLoader(layerLabelByCode)
        )
    }

}
