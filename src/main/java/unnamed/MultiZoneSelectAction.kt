package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction
import app.vpn.event.EventType
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * Runs after multi-zone selection — determines the retry node, logs the result
 * and hands the selected node, the retry node and the surplus zone nodes to the callback.
 *
 * @param jsonRef           - Ref holding the JSONArray of surplus zone nodes
 * @param zoneHelper        - NodeSelectHandler instance for accessing acc pipeline services
 * @param candidateNodes    - List of candidate nodes to choose the retry node from
 * @param selectedNode      - The selected node
 * @param onSelected        - Callback (node, retryNode, zoneJson)
 */
class MultiZoneSelectAction(
    val jsonRef: Ref.ObjectRef<JSONArray>,
    val zoneHelper: SingleZoneNodeChooser,
    val zoneMap: Map<String, List<JyAccNodeBean.Node?>?>,
    val zoneList: List<String>,
    val areaName: String?,
    val isFirstSelect: Boolean,
    val isSelectValid: Boolean,
    val isSecondaryPath: Boolean,
    val firstNode: JyAccNodeBean.Node?,
    val secondNode: JyAccNodeBean.Node?,
    val candidateNodes: List<JyAccNodeBean.Node>,
    val pipelineMode: ZoneNodeType,
    val accInfo: JyAccInfoContext?,
    val selectedNode: JyAccNodeBean.Node?,
    val onSelected: Function3<JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?, Unit>?
) : NoArgFunction<Any> {

    /**
     * Expects jsonRef to hold a JSONArray, otherwise the cast throws.
     */
    override fun invoke(): Any {
        val jsonArray = jsonRef.element as JSONArray

        // If the surplus zone nodes array is empty, try to choose other zone nodes
        if (jsonArray.length() <= 0) {
            // The callback is built on the same ref and may store a new array. Later reads use
            // jsonRef.element, not the local jsonArray, so they see any replacement.
            zoneHelper.randomSelectOtherZoneNodes(
                zoneMap,
                zoneList,
                areaName,
                JsonArrayCallback(jsonRef)
            )
        }

        // On a valid first selection the retry node comes from the first or second path. Otherwise
        // it is the first candidate on another public_ip whose accMode equals the selected node's
        // retryMode, or null if none matches.
        val retryNodeBean: JyAccNodeBean.Node? = if (isFirstSelect && isSelectValid) {
            // First selection with valid state: pick first or second path
            if (!isSecondaryPath) {
                firstNode
            } else {
                secondNode
            }
        } else {
            // Otherwise, find a candidate with another public_ip whose accMode matches the retry mode
            candidateNodes.firstOrNull {
                it.public_ip != selectedNode?.public_ip &&
                        it.accMode == selectedNode?.retryMode
            }
        }

        // Log the multi-zone selection result
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logger = AccLogManager.instance!!
        val sb = StringBuilder().apply {
            append("=======[")
            append(pipelineMode.name)
            append("]")
            // "(delayDetect)" marks runs that have no accInfo.
            append(if (accInfo != null) "" else "(delayDetect)")
            append("多区服选择最终结果==>useSelectNode:")
            append(selectedNode)
            append("surplusMultipleZoneNodeJsonAry:")
            append(jsonRef.element)
            append("==>accRetryNodeBean:")
            append(retryNodeBean)
        }
        logger.writeLog(sb.toString(), false)

        // Report field if accInfo is available
        accInfo?.let {
            // The surplus array is reported only when accInfo is present.
            val accController = zoneHelper.accUtility.accController
            accController?.setReportField(
                jsonRef.element,
                EventType.MultiZoneNodeJsonAry
            )
        }

        // Set multi-zone related fields on the selected node
        selectedNode!!.belongAreaName = areaName
        selectedNode.isFromSpeedTestSelect = true

        // Invoke callback with (selectedNode, retryNode, surplus jsonArray)
        onSelected?.invoke(selectedNode, retryNodeBean, jsonRef.element)
        return Unit
    }
}
