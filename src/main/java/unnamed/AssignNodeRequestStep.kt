/*
 * Builds the query for the assign-node endpoint and sends it, with GameNodeLoader handling the
 * response and this step passed as its handle. The query holds the current game, zone, app version
 * and client type, and the proxy mode is fixed to QyVpn.
 */
package unnamed

import unnamed.AccModels.AccProxyType

class AssignNodeRequestStep : NodeHandle() {
    override fun handle(accUtility: AccSessionController) {
        val accType = AccProxyType.QyVpn
        // Missing values are sent as empty strings rather than left out.
        val params = mapOf(
            "game_id" to (accUtility.accInfoContext?.accGameInfo?.id?.toString() ?: ""),
            "zone_id" to (accUtility.accInfoContext?.accZoneInfo?.id?.toString() ?: ""),
            "acct_mode" to (accType.value ?: ""),
            "version" to (accUtility.accConfig?.appVersion ?: ""),
            "client_type" to ((accUtility.getProductAccType(false))?.toString() ?: "")
        )
        val req = JyAccNetworkRequest(url = "/api/common_bll/v1/get_ljb_assign_node",
            baseUrl = accUtility.accStatus.config.baseDomain,
            params = params)
        RequestHelper.sendWithListener(req, GameNodeLoader(accUtility, accType, this))
    }
}
