/*
 * Acts as the completion callback of a single-zone speed test and moves the flow on to node
 * selection through nodeChooser. invoke only logs the result, normalizes the preferred name and
 * starts the chooser on zoneNodes. The chooser's outcome goes to a new
 * SingleZoneNodeSelectResultHandler. That handler also gets every speed-result value,
 * fallbackNodes and both callbacks, so onSuccess and onFailure are never called here directly.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogger

/**
 * Logs one zone's speed-test result and then chooses a node from zoneNodes. All raw result values
 * pass unchanged to SingleZoneNodeSelectResultHandler, which finishes the selection.
 */
class NodeSpeedResultHandler(
    val zoneNodeCacheKey: ZoneNodeType,
    val infoContext: JyAccInfoContext?,
    val nodeChooser: SingleZoneNodeChooser,
    val zoneNodes: ArrayList<JyAccNodeBean.Node?>,
    val preferredNode: String?,
    val fallbackNodes: List<JyAccNodeBean.Node?>,
    val onSuccess: Function3<JyAccNodeBean.Node?, JyAccNodeBean.Node?, org.json.JSONArray?, Unit>,
    val onFailure: Function3<Int?, String?, String?, Unit>?
) : Function8<Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, Unit> {

    override fun invoke(
        isSpeedSuccess: Boolean,
        isSpeedCompleted: Boolean,
        nodeName: String?,
        nodeIpAddress: String?,
        nodePort: Int?,
        protocol: String?,
        speedValue: Float?,
        nodeBean: JyAccNodeBean.Node?
    ) {
        // The shared logger is created on first use and then reused.
        if (AccLogger.instance == null) {
            AccLogger.instance = AccLogger()
        }
        val logger = AccLogger.instance!!
        // The "(delayDetect)" tag marks a call made without an info context.
        logger.log(
            "======[${zoneNodeCacheKey.name}]" +
                (if (infoContext != null) "" else "(delayDetect)") +
                "单区服选择Vpn节点结果==>isSuccess:$isSpeedSuccess" +
                ",isSpeedTest:$isSpeedCompleted" +
                ",nodeName:$nodeName" +
                ",nodeIp:$nodeIpAddress" +
                ",nodePort:$nodePort" +
                ",nodeMode:$protocol" +
                ",speedVal:$speedValue",
            false
        )

        // The chooser gets null for a blank preferred name. SingleZoneNodeSelectResultHandler still
        // receives the original preferredNode, blank or not.
        val fallbackPreferred = if (preferredNode != null && preferredNode.isNotBlank()) preferredNode else null

        // The speed result does not steer this choice: the chooser works on zoneNodes and the
        // preferred name alone. The measured values reach only the result handler.
        nodeChooser.execNodeListChooseNode(
            zoneNodes,
            fallbackPreferred,
            true,
            PreHandleNodeListRef3(nodeChooser),
            SingleZoneNodeSelectResultHandler(
                zoneNodeCacheKey,
                infoContext,
                isSpeedSuccess,
                nodeBean,
                speedValue,
                nodeChooser,
                protocol,
                nodeIpAddress,
                nodePort,
                nodeName,
                fallbackNodes,
                onSuccess,
                onFailure,
                isSpeedCompleted,
                preferredNode
            )
        )
    }
}
