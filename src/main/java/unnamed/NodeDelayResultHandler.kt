/*
 * Handles the final result of a node latency test. It logs the result, passes every tested node to
 * the report sink and, on success, dispatches ChangeToAutoMode for the chosen node. It then turns
 * the result into the eight-argument shape that NodeSelectResultHandler accepts.
 */
package unnamed

import app.acc.domain.ReportKind as AccStatusInfo
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import kotlin.jvm.internal.Lambda

internal class NodeDelayResultHandler(
    val session: BlacklistNodeSelector,
    val callback: Function8<Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, Unit>?,
) : Lambda<Unit>(8), Function8<Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, List<*>?, Unit> {

    override fun invoke(
        success: Boolean,
        nodeId: String?,
        ip: String?,
        port: Int?,
        proto: String?,
        status: Float?,
        chosenNode: JyAccNodeBean.Node?,
        allNodes: List<*>?,
    ) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog(
            "====游戏node延迟测速最终结果=====>isSuccess:$success,nodeIp:$ip,nodePort:$port,nodeMode:$proto,speedVal:$status,selectNode:$chosenNode",
            false
        )
        // Snapshots are updated whether or not the test succeeded, and the list may be null.
        session.accUtility.reportSink?.updateClientSnaps(allNodes)
        // A success flag with a null chosen node still takes the failure path.
        if (success && chosenNode != null) {
            session.accUtility.dispatchEvent(AccStatusInfo.ChangeToAutoMode, chosenNode, null)
            // The second argument is true, marking the result as a speed test. The name comes from
            // the chosen node itself.
            callback?.invoke(true, true, chosenNode.node_name, ip, port, proto, status, chosenNode)
        } else {
            // Failure also passes true as the second argument, so NodeSelectResultHandler reports
            // it as GameSpeedTestFail.
            callback?.invoke(false, true, null, null, null, null, null, null)
        }
    }
}
