/*
 * Merges two node candidates for a zone. The constructor holds one, logged as the VPN node, with
 * its name, ip, port, mode and speed. The invocation supplies a proxy node. The handler decides
 * which one becomes the main node and reports it when a game context exists. Then it pings other
 * zones' nodes through controller.pingOtherZoneNodes. OnceJsonCollector and MultiZoneSelectAction
 * get the same ObjectRef holding a JSONArray, so what one stores there the other can read. When
 * neither candidate is usable, it reports through failCallback and stops.
 */
package unnamed

import app.acc.domain.ResultCode as AccErrorCode
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray

internal class NodeSelectResultHandler(
    val pipeline: ZoneNodeType,
    val accInfo: JyAccInfoContext?,
    val isProxyMode: Boolean,
    val node: JyAccNodeBean.Node?,
    val speedVal: Float?,
    val controller: SingleZoneNodeChooser,
    val nodeName: String?,
    val nodeIp: String?,
    val nodePort: Int?,
    val nodeMode: String?,
    val params: Map<String, List<JyAccNodeBean.Node?>?>,
    val nodeList: List<String>,
    val zoneFlag: String?,
    val failCallback: Function3<Int?, String?, String?, Unit>?,
    val isNodeSelectOnly: Boolean,
    val extraNodes: List<JyAccNodeBean.Node>,
    val resultCallback: Function3<JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?, Unit>?,
) : Lambda<Unit>(8), Function8<Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, Unit> {

    override fun invoke(
        isSuccess: Boolean,
        isSpeedTest: Boolean,
        otherNodeName: String?,
        otherNodeIp: String?,
        otherNodePort: Int?,
        otherNodeMode: String?,
        otherSpeedVal: Float?,
        otherNode: JyAccNodeBean.Node?,
    ) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog(
            "======[${pipeline.name}]${if (accInfo != null) "" else "(delayDetect)"}" +
                    "多区服选择主Proxy节点结果==>isSuccess:$isSuccess,isSpeedTest:$isSpeedTest,nodeName:$otherNodeName,nodeIp:$otherNodeIp,nodePort:$otherNodePort,nodeMode:$otherNodeMode,speedVal:$otherSpeedVal",
            false
        )

        // At least one candidate must exist: the constructor node when isProxyMode is set, or
        // otherNode when isSuccess is set. For example, isProxyMode false with a null otherNode
        // fails.
        if (!((isProxyMode && node != null) || (isSuccess && otherNode != null))) {
            // GameNodeSelectFail is used only when neither isNodeSelectOnly nor isSpeedTest is
            // set; otherwise GameSpeedTestFail. The same test picks the message. The third
            // argument packs both candidates' fields, separated by "#@#".
            failCallback?.invoke(
                if (!isNodeSelectOnly && !isSpeedTest) {
                    AccErrorCode.GameNodeSelectFail.value
                } else {
                    AccErrorCode.GameSpeedTestFail.value
                },
                controller.accUtility.application?.getString(
                    if (!isNodeSelectOnly && !isSpeedTest) R.string.msg_node_select_fail else R.string.msg_speed_test_fail
                ),
                "$isProxyMode-$isNodeSelectOnly-$nodeMode-$nodeIp-$nodePort-$nodeName-$speedVal#@#$isSuccess-$isSpeedTest-$otherNodeName-$otherNodeIp-$otherNodePort-$otherNodeMode-$otherSpeedVal"
            )
            return
        }

        // A missing speed becomes -1, which the comparison below treats as invalid.
        val saveSpeedVal = speedVal ?: -1.0f
        val useSpeedVal = otherSpeedVal ?: -1.0f
        val hasVpnNode = isProxyMode && node != null
        val hasProxyNode = isSuccess && otherNode != null

        val finalUseProxyNode = run {
            val acctDetail = controller.accUtility.accountDetail
            val isProxyNodePrioritySelect = acctDetail?.isQyProxyNodePrioritySelect()
            val lastAccNodeIp = controller.accUtility.getLastSuccessIp()
            // The order is: the account priority setting when both candidates exist; then a match
            // with the last successful IP, VPN node first, only when accInfo is non-null; then the
            // single existing candidate; then speed. For example, speeds of 40 (VPN) and 55
            // (proxy) keep the VPN node, 40 and 30 pick the proxy, and any -1 picks the proxy.
            when {
                isProxyNodePrioritySelect != null && hasVpnNode && hasProxyNode -> isProxyNodePrioritySelect
                hasVpnNode && accInfo != null && lastAccNodeIp == node?.public_ip -> false
                hasProxyNode && accInfo != null && lastAccNodeIp == otherNode?.public_ip -> true
                // Without the original node this yields true. With only the original node it
                // yields false.
                !hasVpnNode || !hasProxyNode -> if (!hasVpnNode || hasProxyNode) true else false
                // keep the original node when both speed values are valid and the proxy's is not lower
                saveSpeedVal >= 0.0f && useSpeedVal >= 0.0f && !(useSpeedVal < saveSpeedVal) -> false
                else -> true
            }.also {
                // Logs the decision together with every input that fed it.
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                val priorityLogManager = AccLogManager.instance!!
                priorityLogManager.writeLog(
                    "======[${pipeline.name}]${if (accInfo != null) "" else "(delayDetect)"}多区服选择主节点优先级判断==>lastAccNodeIp:$lastAccNodeIp,isProxyNodePrioritySelect:$isProxyNodePrioritySelect,curVpnSpeedVal:$saveSpeedVal,curProxySpeedVal:$useSpeedVal,finalUseProxyNode:$it",
                    false
                )
            }
        }

        // The report sink is updated only when a game context exists. A null accInfo marks the
        // delay-detect path, as the log prefix shows.
        if (accInfo != null) {
            controller.accUtility.reportSink?.setNodeMode(if (!finalUseProxyNode) nodeMode else otherNodeMode)
            controller.accUtility.reportSink?.updateNodeInfo(
                if (!finalUseProxyNode) nodeIp else otherNodeIp,
                if (!finalUseProxyNode) nodePort else otherNodePort,
                if (!finalUseProxyNode) nodeName else otherNodeName,
                if (!finalUseProxyNode) speedVal else otherSpeedVal
            )
        }

        // epNode is the chosen candidate. Both raw candidates are still passed on beside it.
        val epNode = if (finalUseProxyNode) otherNode else node
        // A fresh empty array is used for each invocation.
        val remainingNodes = Ref.ObjectRef<JSONArray>().also { ref -> ref.element = JSONArray() }
        controller.pingOtherZoneNodes(
            params, nodeList, zoneFlag, 0,
            OnceJsonCollector(remainingNodes),
            MultiZoneSelectAction(
                remainingNodes, controller, params, nodeList, zoneFlag,
                isProxyMode, isSuccess, finalUseProxyNode, otherNode, node,
                extraNodes, pipeline, accInfo, epNode, resultCallback
            )
        )
    }
}
