/*
 * Takes one node selection result and writes it to the shared log, then hands the captured node
 * list to nodeSelector.execNodeListChooseNode. The callback for that call is a
 * NodeSelectResultHandler built from both the result and the values captured at construction. Only
 * the eight result arguments vary between calls; the lists, map, selection id and callbacks pass
 * through unchanged. The log line is written before node choosing starts.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager

/**
 * 多区服场景下主 VPN 节点选择结果的回调。
 *
 * 记录节点选择结果日志，然后交由 [nodeSelector] 处理节点列表，
 * 并由 [NodeSelectResultHandler] 继续处理选择结果。
 *
 * @param pipeline 当前流程类型
 * @param context 加速信息上下文，为空时日志标记为 delayDetect
 * @param nodeSelector 节点选择器
 * @param nodes 节点列表
 * @param selectionId 本轮选择的标识
 * @param options 请求参数
 * @param candidates 线路列表
 * @param onSelected 节点选择回调
 * @param fallbacks 备用节点列表，和 onFallback 一起使用
 * @param onFallback 备用节点回调，和 fallbacks 一起使用
 */
internal class NodeSelectionResultLogger(
    private val pipeline: ZoneNodeType,
    private val context: JyAccInfoContext?,
    private val nodeSelector: SingleZoneNodeChooser,
    private val nodes: ArrayList<JyAccNodeBean.Node?>,
    private val selectionId: String,
    private val options: Map<String, List<JyAccNodeBean.Node?>?>,
    private val candidates: List<String>,
    private val onSelected: Function3<Int?, String?, String?, Unit>?,
    private val fallbacks: ArrayList<JyAccNodeBean.Node>,
    private val onFallback: Function3<JyAccNodeBean.Node?, JyAccNodeBean.Node?, org.json.JSONArray?, Unit>?
) : Function8<Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, Unit> {
    override fun invoke(
        isSuccess: Boolean,
        isSpeedTest: Boolean,
        nodeName: String?,
        nodeIp: String?,
        nodePort: Int?,
        nodeMode: String?,
        speedVal: Float?,
        node: JyAccNodeBean.Node?
    ) {
        // Uses the shared log manager, first creating and storing one if none exists yet.
        val accLogManager = AccLogManager.instance
            ?: AccLogManager().also { AccLogManager.instance = it }
        accLogManager.apply {
            // Null arguments print as "null". With a null context, "(delayDetect)" follows the
            // bracketed pipeline name.
            writeLog(
                rawSdkLog = StringBuilder("======[")
                    .append(pipeline.name)
                    .append(']')
                    .append(if (context != null) "" else "(delayDetect)")
                    .append("多区服选择主Vpn节点结果==>isSuccess:")
                    .append(isSuccess)
                    .append(",isSpeedTest:")
                    .append(isSpeedTest)
                    .append(",nodeName:")
                    .append(nodeName)
                    .append(",nodeIp:")
                    .append(nodeIp)
                    .append(",nodePort:")
                    .append(nodePort)
                    .append(",nodeMode:")
                    .append(nodeMode)
                    .append(",speedVal:")
                    .append(speedVal)
                    .toString(),
                checkLevel = false
            )
        }
        // Argument names shift here: isSuccess becomes isProxyMode, isSpeedTest becomes
        // isNodeSelectOnly, onSelected becomes failCallback, candidates becomes nodeList, options
        // becomes params, fallbacks becomes extraNodes and onFallback becomes resultCallback.
        // selectionId serves as both zoneName and zoneFlag, and each call creates a new
        // PreHandleNodeListRef2 over the same selector.
        nodeSelector.execNodeListChooseNode(
            nodeList = nodes,
            zoneName = selectionId,
            preHandleNodeListCallback = PreHandleNodeListRef2(
                receiver = nodeSelector
            ),
            callback = NodeSelectResultHandler(
                pipeline = pipeline,
                accInfo = context,
                isProxyMode = isSuccess,
                node = node,
                speedVal = speedVal,
                controller = nodeSelector,
                nodeMode = nodeMode,
                nodeIp = nodeIp,
                nodePort = nodePort,
                nodeName = nodeName,
                params = options,
                nodeList = candidates,
                zoneFlag = selectionId,
                failCallback = onSelected,
                isNodeSelectOnly = isSpeedTest,
                extraNodes = fallbacks,
                resultCallback = onFallback
            )
        )
    }


}
