/*
 * Runs the node-selection step of an acceleration session. handle clears per-run state, rejects a
 * missing selected node and may force dual channel on. fetchUserConfig then makes sure credentials
 * and the game's init config are available, fetching user info or the init config over HTTP when
 * needed. The handlers it passes itself to carry the flow on, and handleParallelResults later
 * turns the stored node result into a node JSON for Cn2NodeResponseHandler. Each failure ends in
 * the session's invokeCallback with a specific error code and message.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccDualChannel
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode as AccErrorCode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the state of one node-selection run; only initConfigCache and the base member name
 * outlive a run, so later runs for the same game id skip the init-config request.
 */
class NodeSelectionStep : AccDetailStep() {

    val initConfigCache = HashMap<Int, JyAccUnifiedInitConfigBean>()

    var accJson: JSONObject? = null
    var nodeResult: ParallelApiResult? = null
    var pingResult: ParallelApiResult? = null
    @JvmField var pathResult: ParallelApiResult? = null
    var selectedNode: JyAccNodeBean.Node? = null
    var cn2Server: JyAccDomainSplitFlowConfig.Cn2Info.Server? = null
    var fiveTupleConfig: JyAccUnifiedTrafficLinkBean.FiveTupleConfig? = null
    var memberNameTag: String? = null
    var upNodeUrlPath: String? = null
    private var baseMemberName: String? = null
    private var lastMemberName: String? = null

    /**
     * Clears the previous run's results first, so handleParallelResults cannot go on with stale
     * node, ping or path values.
     */
    override fun handle(utility: AccSessionController) {
        accJson = null
        nodeResult = null
        pingResult = null
        pathResult = null
        utility.transferBean = null
        memberNameTag = utility.accInfoContext?.accMemberNameTag
        upNodeUrlPath = utility.accInfoContext?.accUpNodeUrlPath
        val gameNode = utility.accInfoContext?.accSelectNode
        selectedNode = gameNode
        // Without a selected node nothing can be built, so the run stops here after reporting
        // GameNodeDataEmpty.
        if (gameNode == null) {
            utility.invokeCallback(
                AccErrorCode.GameNodeDataEmpty.getValue(),
                utility.application?.getString(R.string.msg_game_node_empty),
                utility.defaultGameId, utility.defaultRegion
            )
            return
        }
        // When dual channel is forced, the holder is created if absent and its flag is set,
        // overriding whatever value the context held.
        if (utility.accConfig?.isForceDualChannel == true) {
            if (utility.accInfoContext?.accDualChannel == null) {
                utility.accInfoContext?.accDualChannel = JyAccDualChannel()
            }
            utility.accInfoContext?.accDualChannel!!.enableDualChannel = true
        }
        fetchUserConfig(utility)
    }

    fun fetchUserConfig(utility: AccSessionController) {
        val userName = utility.userInfo.member_name
        val userPwd = utility.userInfo.member_pwd
        // A missing name or password sends the user-info request with the login credential as
        // Authorization (an empty string if null); the init-config branch below is not reached in
        // this call.
        if (userName.isNullOrBlank() || userPwd.isNullOrBlank()) {
            val busiInfoHandler = UserAuthInfoMergeCallback(this, utility)
            val token = utility.userInfo.login_credential
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/user-center/v1/user/info",
                    baseUrl = utility.accStatus.getEnvConfig().baseDomain,
                    isSelfLoadingShow = false,
                    headers = mapOf("Authorization" to (token ?: ""))
                ),
                UserCenterInfoCallback(busiInfoHandler, token)
            )
        } else {
            // Member names are rewritten with a suffix, so a name equal to the last rewritten one
            // maps back to its stored base and suffixes do not stack. Example: name u1, no tag and
            // node 7 give u1-shl-7-1; on the next run that name matches lastMemberName, the base
            // stays u1, and node 9 yields u1-shl-9-1.
            val baseName = if (userName == lastMemberName) baseMemberName else userName
            baseMemberName = baseName
            lastMemberName = "${baseName}-${memberNameTag ?: "shl"}-${selectedNode?.node_id}-1"
            utility.userInfo.member_name = lastMemberName
            utility.reportSink?.applyUserInfo(utility.userInfo)
            val rh = AccountDetailRequest(this, utility)
            val gameId = utility.accInfoContext?.accGameInfo?.id
            if (gameId == null) {
                rh.invoke(false,  "gameId is empty!")
                return
            }
            // A cached init config for this game id is reused and the handler is told success at
            // once, skipping the request.
            if (initConfigCache.containsKey(gameId)) {
                utility.initConfig = initConfigCache[gameId]
                rh.invoke(true, null)
                return
            }
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/accelerate-bff/v1/config/init",
                    baseUrl = utility.accStatus.getEnvConfig().baseDomain,
                    isSelfLoadingShow = false,
                    params = mapOf("app_no" to gameId.toString(), "client_type" to (utility.getProductAccType(false)?.toString() ?: "")),
                ),
                InitConfigHandler(utility, this, gameId, rh)
            )
        }
    }

    /**
     * Returns early unless nodeResult, pingResult and pathResult are all non-null, so only a call
     * made after all three are stored goes on; ping and path are only checked here, and the node
     * result alone decides the outcome.
     */
    fun handleParallelResults(utility: AccSessionController) {
        if (nodeResult == null || pingResult == null || pathResult == null) return
        AccLogManager.getInstance().writeLog("=====checkParallelInterfaceCallResult==>Finished==>ContinueHandleAccData", false)
        val rh = Cn2NodeResponseHandler(this, utility)
        nodeResult?.let { result ->
            if (result.isSuccess) {
                // A blank or unparsable body yields null, which lands in the GameNodeDataNull
                // branch; the parse exception is reported, not thrown.
                val nodeBean =
                    result.okJsonStr.takeIf { !it.isNullOrBlank() }
                        ?.let { str -> try { JSONObject(str) } catch (e: Exception) { CrashReporter.report(e); e.printStackTrace(); null } }
                        ?.let { JyAccNodeBean.Node.fromIpDodoJson(it) }
                if (nodeBean != null) {
                    val paths = nodeBean.paths
                    if (!paths.isNullOrEmpty()) {
                        // A node without public_ip takes the first path's ip, so the server field
                        // and the port lookup below both use that path.
                        if (nodeBean.public_ip.isNullOrBlank()) {
                            nodeBean.public_ip = paths.firstOrNull()?.ip
                        }
                        val json = JSONObject().apply {
                            put("server", nodeBean.public_ip)
                            put("delay", nodeBean.delaySum?.toInt())
                            put("des", nodeBean.node_name)
                            val matchedPath = paths.firstOrNull { p -> p?.ip == nodeBean.public_ip }
                            // The port is the first TCP port of the path whose ip equals
                            // public_ip, else of the first path, else 443. Example: path A with
                            // ports [80] and path B with [8443, 9000], where B matches public_ip,
                            // give 8443; with no match they give 80.
                            put("port", (matchedPath?.tcpPorts ?: paths.firstOrNull()?.tcpPorts)?.firstOrNull() ?: 443)
                            put("path", JSONArray().also { arr -> paths.forEach { p ->
                                arr.put(JSONObject().apply { put("ip", p?.ip); put("tcp_port", JSONArray(p?.tcpPorts)); put("udp_port", JSONArray(p?.udpPorts)); put("proc", p?.proc) })
                            }})
                        }
                        utility.reportSink?.updateNodeInfo(nodeBean.public_ip, nodeBean.udping_port, nodeBean.node_name, 9999f)
                        utility.reportSink?.setNodeMode(nodeBean.support_protocol)
                        rh.invoke(nodeBean, json)
                    } else {
                        utility.invokeCallback(AccErrorCode.GameMultiLinkMainNull.getValue(), utility.application?.getString(R.string.msg_multi_link_main_null), utility.defaultGameId, utility.defaultRegion)
                    }
                } else {
                    utility.invokeCallback(AccErrorCode.GameNodeDataNull.getValue(), utility.application?.getString(R.string.msg_game_node_null), utility.defaultGameId, utility.defaultRegion)
                }
            } else {
                // httpCode falls back to -1, and the generic GameNodeDataFail callback fires only
                // when invokeBoolCallback reports the error as not handled.
                val handled = utility.invokeBoolCallback(result.httpCode ?: -1, result.errMsg)
                if (!handled) {
                    utility.invokeCallback(AccErrorCode.GameNodeDataFail.getValue(), utility.application?.getString(R.string.msg_game_node_fail), utility.defaultGameId, utility.defaultRegion)
                }
            }
        }
    }
}
