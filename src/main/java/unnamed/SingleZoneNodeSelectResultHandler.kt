/*
 * Chooses between a VPN node, described by the constructor fields, and a proxy node, described by
 * the invoke arguments. It reports the chosen node's details and passes that node, plus a retry
 * node, to onSelected. The invoke parameters shadow the fields of the same names, which is why the
 * VPN values are read through "this.". When neither node is usable, onFailed receives a speed-test
 * or node-select error code along with a diagnostic string.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode as AccErrorCode

/** 单区服选择Proxy节点结果 */
class SingleZoneNodeSelectResultHandler(
    private val accMode: ZoneNodeType, private val context: JyAccInfoContext?,
    private val isProxy: Boolean, private val node: JyAccNodeBean.Node?, private val speedVal: Float?,
    private val owner: SingleZoneNodeChooser, private val nodeName: String?, private val nodeIp: String?,
    private val nodePort: Int?, private val nodeMode: String?,
    private val candidateNodes: List<JyAccNodeBean.Node?>,
    private val onSelected: (useSelectNode: JyAccNodeBean.Node?, accRetryNodeBean: JyAccNodeBean.Node?, accProxyNodeBean: org.json.JSONArray?) -> Unit,
    private val onFailed: ((code: Int?, codeMsg: String?, extMsg: String?) -> Unit)?,
    private val isGame: Boolean, private val belongAreaName: String?
) : (Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?) -> Unit {
    override fun invoke(
        isSuccess: Boolean, isSpeedTest: Boolean, nodeName: String?, nodeIp: String?,
        nodePort: Int?, nodeMode: String?, speedVal: Float?, node: JyAccNodeBean.Node?
    ) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog("======[${accMode.name}]${if (context == null) "(delayDetect)" else ""}" +
                "单区服选择Proxy节点结果==>isSuccess:$isSuccess,isSpeedTest:$isSpeedTest,nodeName:$nodeName" +
                ",nodeIp:$nodeIp,nodePort:$nodePort,nodeMode:$nodeMode,speedVal:$speedVal", false)
        // Continues when a VPN node exists (isProxy with a stored node) or the proxy probe
        // succeeded with a node.
        if (isProxy && this.node != null || isSuccess && node != null) {
            // A missing speed becomes -1, which makes the speed comparison below fall back to
            // choosing the proxy.
            val vpnSpeedVal = this.speedVal ?: -1.0f
            val proxySpeedVal = speedVal ?: -1.0f

            val hasVpnNode = isProxy && this.node != null
            val hasProxyNode = isSuccess && node != null
            val isProxyNodePrioritySelect = owner.accUtility.accountDetail?.isQyProxyNodePrioritySelect()
            val lastAccNodeIp = owner.accUtility.lastSuccessIp
            // The account priority setting decides first, but only when both nodes exist. Next
            // comes the node whose IP matches the last successful IP, with the VPN node checked
            // first. Otherwise the speeds decide: the proxy wins unless both speeds are known and
            // the proxy's is ≥ the VPN's. For example, VPN 30 and proxy 20 picks the proxy, while
            // VPN 20 and proxy 30 picks the VPN. With only one node present, that node is picked.
            val finalUseProxyNode = when {
                isProxyNodePrioritySelect != null && hasVpnNode && hasProxyNode -> isProxyNodePrioritySelect
                hasVpnNode && context != null && lastAccNodeIp == this.node?.public_ip -> false
                hasProxyNode && context != null && lastAccNodeIp == node?.public_ip -> true
                else -> (
                    if (hasVpnNode && hasProxyNode)
                        vpnSpeedVal >= 0 && proxySpeedVal >= 0 && proxySpeedVal >= vpnSpeedVal
                    else hasVpnNode && !hasProxyNode
                    ).not()
            }
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("======[${accMode.name}]${if (context == null) "(delayDetect)" else ""}" +
                    "单区服选择节点优先级判断==>lastAccNodeIp:$lastAccNodeIp,isProxyNodePrioritySelect:$isProxyNodePrioritySelect" +
                    ",curVpnSpeedVal:$vpnSpeedVal,curProxySpeedVal:$proxySpeedVal,finalUseProxyNode:$finalUseProxyNode", false)

            // Delay detection runs with a null context and reports nothing. NodeSpeedResultHandler
            // passes the VPN node's mode as this.nodeName and its name as this.nodeMode.
            if (context != null) {
                owner.accUtility.reportSink?.setNodeMode(if (finalUseProxyNode) nodeMode else this.nodeName)
                owner.accUtility.reportSink?.updateNodeInfo(
                    if (finalUseProxyNode) nodeIp else this.nodeIp,
                    if (finalUseProxyNode) nodePort else this.nodePort,
                    if (finalUseProxyNode) nodeName else this.nodeMode,
                    if (finalUseProxyNode) speedVal else this.speedVal,
                )
            }
            val useSelectNode = if (finalUseProxyNode) node else this.node
            // Retry node: another candidate with a different IP whose mode matches the selected node's retry mode
            val accRetryNodeBean = when {
                // When both nodes exist, the one not chosen serves as the retry node.
                hasVpnNode && hasProxyNode -> if (finalUseProxyNode) this.node else node
                else -> candidateNodes.firstOrNull {
                    it?.public_ip != useSelectNode?.public_ip && it?.accMode == useSelectNode?.retryMode
                }
            }
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.writeLog("=======[${accMode.name}]${if (context == null) "(delayDetect)" else ""}" +
                    "单区服选择最终结果==>useSelectNode:$useSelectNode==>accRetryNodeBean:$accRetryNodeBean", false)
            // Never null here: every branch above picks only a node whose has-flag confirmed it
            // present.
            useSelectNode!!.belongAreaName = belongAreaName
            useSelectNode.isFromSpeedTestSelect = true
            // This path always passes null for the proxy node array.
            onSelected(useSelectNode, accRetryNodeBean, null)
        } else {
            // Game or speed-test requests report a speed-test failure, and all others report a
            // node-select failure. The ext message joins the VPN-side fields and the invoke-side
            // values with "#@#".
            onFailed?.invoke(
                if (isGame || isSpeedTest) AccErrorCode.GameSpeedTestFail.value else AccErrorCode.GameNodeSelectFail.value,
                owner.accUtility.application?.getString(
                    if (isGame || isSpeedTest) R.string.msg_speed_test_fail else R.string.msg_node_select_fail
                ),
                "$isProxy-$isGame-${this.nodeMode}-${this.nodeIp}-${this.nodePort}-${this.nodeName}-${this.speedVal}" +
                        "#@#$isSuccess-$isSpeedTest-$nodeName-$nodeIp-$nodePort-$nodeMode-$speedVal"
            )
        }
    }
}
