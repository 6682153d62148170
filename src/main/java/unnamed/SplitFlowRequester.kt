/*
 * Requests the split-flow configuration for the current game with a GET to the base domain taken
 * from the session's status config. The response goes to SplitFlowConfigCallback, together with
 * this requester.
 */
package unnamed

class SplitFlowRequester : SplitFlow() {

    override fun handle(accUtility: AccSessionController) {
        // Each absent value becomes an empty string, so all five keys are always sent.
        // conf_version is always empty, and linkedMapOf keeps this insertion order.
        val params = linkedMapOf(
            "game_id" to (accUtility.accInfoContext?.accGameInfo?.id?.toString() ?: ""),
            "conf_version" to "",
            "split_flow_flag" to (accUtility.accInfoContext?.accZoneInfo?.split_flag ?: ""),
            "version" to (accUtility.accConfig?.appVersion ?: ""),
            "client_type" to (accUtility.getProductAccType(false)?.toString() ?: "")
        )

        val base = accUtility.accStatus.config().baseDomain

        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                baseUrl = base,
                url = "/api/common_bll/v1/ljb_share/get_split_flow",
                params = params,
                method = HttpMethod.Get
            ),
            SplitFlowConfigCallback(accUtility, this)
        )
    }
}
