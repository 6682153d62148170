/*
 * Requests the global split-flow configuration for the current game and zone, then passes the
 * response and this step to SplitFlowDataCallback.
 */
package unnamed

/**
 * 请求网络分流配置文件,SplitFlowStep 的一部分
 */
class SplitFlowConfigRequest : SplitFlow() {

    override fun handle(accUtility: AccSessionController) {
        // Missing session values become empty strings, so every query key is always sent, and
        // conf_version is always empty.
        val queries = mapOf(
            "conf_version" to "",
            "game_id" to (accUtility.accInfoContext?.accGameInfo?.id?.toString() ?: ""),
            "split_flow_flag" to (accUtility.accInfoContext?.accZoneInfo?.split_flag ?: ""),
            "conf_type" to "global",
            "app_type" to (accUtility.accConfig?.devType ?: ""),
            "client_type" to (accUtility.getProductAccType(false)?.toString() ?: "")
        )

        val baseDomain = accUtility.accStatus.config.baseDomain

        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                baseUrl = baseDomain,
                params = queries,
                url = "/api/client/v3/get_tv_split_flow"
            ), SplitFlowDataCallback(accUtility, this)
        )
    }
}
