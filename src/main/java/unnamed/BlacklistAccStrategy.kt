/*
 * A pipeline step that records whether the session takes the TLS path, then either fetches the app
 * blacklist or moves straight on. Game-type sessions skip all of this and call proceed at once.
 * Other sessions look up the cached node for the current game and zone to set tlsFlag. When
 * acceleration package names exist, a GET request goes to the configured base domain. Otherwise
 * proceed runs directly.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

internal class BlacklistAccStrategy : NodeAfterStep() {

    override fun handle(accUtility: AccSessionController) {
        val accInfoContext = accUtility.accInfoContext
        if (accInfoContext != null && accInfoContext.isAccTypeTheGame()) {
            proceed(accUtility)
        } else {
            val map = accUtility.sessionMap
            // The key joins the real game id and resolved zone, e.g. game 12 in zone 3 gives
            // "12-3". A missing entry yields null, but a value of another type would make the cast
            // throw.
            val key = accUtility.realGameId.toString() + "-" + AccSessionController.resolveZoneId(accUtility)
            val ipNode = map?.get(key) as JyAccNodeBean?
            val isRecommendArea = ipNode?.acct_object?.is_recommend_area == 1
            //保存当前是不是调用tls流程
            accUtility.tlsFlag = isRecommendArea
            //加速包
            val accPackgeList = accInfoContext?.accPackageNameList
            if (!accPackgeList.isNullOrEmpty()) {
                val gameId = accInfoContext?.accGameInfo?.id?.toString() ?: ""
                val accZoneInfo =
                    if (isRecommendArea) accInfoContext?.accZoneInfo else accInfoContext?.lastAutoAccZone
                val area = accZoneInfo?.en_name
                val params = mapOf(
                    "game_id" to gameId,
                    "area" to (area.orEmpty()),
                    "app_terminal" to "ANDROID"
                )
                val domain = accUtility.accStatus.config.baseDomain
                // This step is handed to AppBlacklistCallback instead of calling proceed here, so
                // the pipeline does not advance from this method on this path.
                RequestHelper.sendWithListener(JyAccNetworkRequest(
                    url = "/api/common_bll/v1/speedup_app_blacklist",
                    baseUrl = domain,
                    params = params,
                    method = HttpMethod.Get
                ), AppBlacklistCallback(accUtility, this))
            } else {
                proceed(accUtility)
            }
        }
    }
}
