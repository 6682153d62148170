/*
 * Receives the game ids matched by a package-name scan, logs how long matching took and restarts
 * the scan timer so the next step is timed on its own. Non-blank ids are sent as selected_game_ids
 * to the app_game_list endpoint on the main product line's base domain. The response goes to a
 * ScanGameDetailsCallback built around onResult.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

class MatchPackageLoader(
    private val scanState: JyAccScanGameUtils,
    private val onResult: (Int, String, List<*>?) -> Unit,
) : Function1<String?, Unit> {
    override fun invoke(gameIds: String?) {
        AccLogManager.instance.printLog("JyAccScanGameUtils checkMatchPackageName ConsumeTime:${System.currentTimeMillis() - scanState.scanStartTime}ms gameIds:$gameIds", false)
        scanState.scanStartTime = System.currentTimeMillis()
        val detailCallback = ScanGameDetailsCallback(scanState, onResult)
        AccLogManager.instance.printLog("JyAccScanGameUtils loadGameDetails enter", false)
        if (gameIds.orEmpty().isNotBlank()) {
            val requestParams = mapOf<String, String>("selected_game_ids" to gameIds.orEmpty())
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    "/api/open_platform/v1/hy/game/app_game_list",
                    baseUrl = synchronized(JYAccSDK.Companion) { JYAccSDK.instance }?.getMainAccProductLineDomains()?.baseDomain,
                    params = requestParams,
                ),
                ResponseAdapter(detailCallback),
            )
        } else {
            // A null or blank id string skips the request and reports code 4010 with no list to
            // the same callback.
            detailCallback.invoke(4010, "loadGameDetails gameIds empty", null)
        }
    }
}
