/*
 * Completes a multi-zone node choice. It tops up an empty target array from other zones, picks a
 * retry node, logs, optionally reports, and passes the chosen node, retry node and array to the
 * callback. Both Ref holders are read when it runs.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import app.vpn.event.EventType
import functions.NoArgFunction
import kotlin.jvm.internal.Ref
import org.json.JSONArray

internal class MultiZoneNodeSelectCallback(
    val targetNodeHolder: Ref.ObjectRef<JSONArray>,
    val owner: SingleZoneNodeChooser,
    val zoneMap: Map<String, List<JyAccNodeBean.Node?>?>,
    val nodeList: List<String>,
    val areaName: String,
    val candidateNodes: List<JyAccNodeBean.Node>,
    val pipeline: ZoneNodeType,
    val infoContext: JyAccInfoContext?,
    val callback: Function3<JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?, Unit>?,
    val resultHolder: Ref.ObjectRef<JyAccNodeBean.Node?>
) : NoArgFunction<Any> {
    override fun invoke() {
        // Only an empty target array triggers randomSelectOtherZoneNodes, which fills the holder
        // through JsonArrayResultCallback.
        if (targetNodeHolder.element.length() <= 0) {
            owner.randomSelectOtherZoneNodes(
                zoneMap,
                nodeList,
                areaName,
                JsonArrayResultCallback(targetNodeHolder)
            )
        }
        val targetLambda = resultHolder.element
        if (AccLogManager.getInstance() == null) {
            AccLogManager.setInstance(AccLogManager())
        }

        // The retry node is the first candidate with a different public_ip and an accMode equal to
        // the chosen node's retryMode, or null if none matches.
        val matchedLambda: JyAccNodeBean.Node? = candidateNodes.firstOrNull {
            it.public_ip != targetLambda?.public_ip && it.accMode == targetLambda?.retryMode
        }

        AccLogManager.getInstance()
            .writeLog("=======[${pipeline.name}]${if (infoContext != null) "" else "(delayDetect)"}多区服选择最终结果==>surplusMultipleZoneNodeJsonAry:${targetNodeHolder.element}==>accRetryNodeBean:${matchedLambda}",false)

        // Reporting needs an info context; without one the log line says delayDetect.
        if (infoContext != null) {
            val eventReportTool = owner.accUtility.reportSink
            eventReportTool?.setReportField(
                targetNodeHolder.element,
                EventType.MultiZoneNodeJsonAry
            )
        }

        // The area name is stamped only when a node was chosen.
        resultHolder.element?.belongAreaName = areaName
        callback?.invoke(resultHolder.element, matchedLambda, targetNodeHolder.element)
    }
}
