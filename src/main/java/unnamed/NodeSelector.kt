/*
 * Chooses the acceleration node for a session as one step of a NodeHandle chain. handle derives a
 * business mode from the zone and the last successful IP and reports it. It then either configures
 * the controller with the manually chosen node or asks the server for a supported node. The manual
 * path continues through checkCn2Node and then checkFiveTupleNode. Each stage either sends a
 * request whose callback carries the node and server onward or, when its feature flag is off,
 * moves on directly. The last stage stores primaryNode, cn2Server and fiveTupleConfig on the
 * context and calls proceed.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import unnamed.AccModels.AccProxyType as AcctMode
import unnamed.OperationMode as AccMode
import app.acc.domain.ReportKind

class NodeSelector : NodeHandle() {

    override fun handle(accUtility: AccContext) {
        // A fresh BooleanRef, starting false, is created per call and shared only with this call's
        // NodeQueryCallback.
        val sharedRef = kotlin.jvm.internal.Ref.BooleanRef()
        val selectNode = accUtility.accInfoContext?.lastAccSuccessIp
        val node = accUtility.accInfoContext?.accSelectNode
        val accZoneInfo = accUtility.accInfoContext?.accZoneInfo
        // Manual mode needs a positive zone id and a selected node. Otherwise a blank last-success
        // IP gives Automatic and a non-blank one gives MimicAuto; e.g. zone id 0 with a non-blank
        // lastAccSuccessIp gives MimicAuto.
        val businessMode = if (accZoneInfo?.id != null && accZoneInfo?.id!! > 0 && node != null) {
            //手动模式
            AccMode.HandManual
        } else {
            if (selectNode.isNullOrBlank()) {
                //自动模式
                AccMode.Automatic
            } else {
                //取最后一次客户端加速成功的节点
                AccMode.MimicAuto
            }
        }
        // The mode is dispatched before any node work, so it is reported even if later requests
        // fail.
        accUtility.dispatchEvent(ReportKind.BusinessMode, businessMode, null)
        if (businessMode == AccMode.HandManual) {
            // The node's IP, UDP port and name are pushed to the controller, with -1.0f as the
            // last argument, before the CN2 checks run.
            accUtility.accController?.updateNodeInfo(
                node!!.public_ip,
                node.udpIngPort, node.node_name, -1.0f
            )
            accUtility.accController?.setNodeMode(node!!.support_protocol)
            checkCn2Node(node!!, accUtility)
        } else {
            // Missing values are sent as empty strings, so node_ip is empty in Automatic mode and
            // holds the last successful IP in MimicAuto.
            val params = mapOf(
                "game_id" to (accUtility.accInfoContext?.accGameInfo?.id?.toString() ?: ""),
                "acct_area" to (accUtility.accInfoContext?.accZoneInfo?.en_name ?: ""),
                "node_ip" to (selectNode ?: ""),
                "acct_mode" to (AcctMode.QyProxy.value() ?: ""),
                "client_type" to (accUtility.getProductAccType(false)?.toString() ?: "")
            )

            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/client/get_support_node",
                    baseUrl = accUtility.accStatus.domainConfig().baseDomain,
                    params = params,

                    ), NodeQueryCallback(sharedRef, accUtility, selectNode, this@NodeSelector)
            )
        }
    }

    /**
     * The Server object built here is passed along the CN2 and five-tuple stages and is finally
     * stored as cn2Server.
     */
    fun checkCn2Node(node: JyAccNodeBean.Node, accUtility: AccContext) {
        // Default server configuration
        val server = JyAccDomainSplitFlowConfig.Cn2Info.Server(
            accUtility.userInfo.member_name, accUtility.userInfo.member_pwd
        )

        // Check if need to get CN2 node
        if (accUtility.accConfig != null && accUtility.accConfig?.isNeedCn2 == true) {
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/client/get_game_cn2_node",
                    baseUrl = accUtility.accStatus.domainConfig().baseDomain,
                    params = mapOf(
                        "game_id" to (accUtility.accInfoContext?.accGameInfo?.id?.toString()
                            ?: ""),
                        "app_type" to (accUtility.accConfig?.devType ?: ""),
                        "client_type" to (accUtility.getProductAccType(false)?.toString() ?: "")
                    )
                ), Cn2ConfigCallback(this, accUtility, server, node)
            )
        } else {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val logManager = AccLogManager.instance
            logManager!!.writeLog("=====load====cn2====off=>", false)
            // With CN2 disabled, both check flags are set to 0 before the five-tuple stage.
            server.cn2Check = 0
            server.cn2DnCheck = 0
            checkFiveTupleNode(node, server, accUtility)
        }
    }

    fun checkFiveTupleNode(
        node: JyAccNodeBean.Node, server: JyAccDomainSplitFlowConfig.Cn2Info.Server, accUtility: AccContext
    ) {
        // The five-tuple request goes to lineDomain, unlike the other node requests in this class,
        // which use baseDomain.
        if (accUtility.accConfig != null && accUtility.accConfig?.isFiveTupleEnable == true) {
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/common_bll/v1/get_five_tuple_node",
                    baseUrl = accUtility.accStatus.domainConfig().lineDomain,
                    params = mapOf(
                        "game_id" to (accUtility.accInfoContext?.accGameInfo?.id?.toString()
                            ?: ""),
                        "zone_id" to (accUtility.accInfoContext?.accZoneInfo?.id?.toString()
                            ?: ""),
                        "version" to (accUtility.accConfig?.appVersion ?: ""),
                        "client_type" to (accUtility.getProductAccType(false)?.toString() ?: "")

                    )
                ), FiveTupleCallback(this, accUtility, server, node)
            )
        } else {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val logManager = AccLogManager.instance
            logManager!!.writeLog("=====load====five==tuple====off=>", false)
            // Without five-tuple, the context gets the node and server directly and
            // fiveTupleConfig is cleared, so an earlier value is not left in place when proceed is
            // called.
            accUtility.primaryNode = node
            accUtility.cn2Server = server
            accUtility.fiveTupleConfig = null
            proceed(accUtility)
        }
    }

}
