/*
 * Handles the final node latency-test result. Client snapshots are recorded first, whatever the
 * outcome. Success with a non-null node pushes that node's public IP, UDP port, name, measured
 * speed and protocol to the report sink, dispatches ChangeToAutoMode and continues with
 * checkCn2Node. Success with a null node is treated as failure, which reports GameSpeedTestFail
 * with the localized message and the default game ID and region. The separate name, IP, port and
 * mode arguments are only logged.
 */
package unnamed

import com.jy.acc.sdk.R
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager

internal class NodeSpeedTestResultHandler(
    private val accUtility: AccSessionController,
    private val connector: NodeSelector
) : Function8<Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, List<Any?>?, Unit> {
    override fun invoke(
        isSuccess: Boolean,
        nodeName: String?,
        nodeIp: String?,
        nodePort: Int?,
        nodeMode: String?,
        speedVal: Float?,
        selectNode: JyAccNodeBean.Node?,
        clientSnaps: List<Any?>?,
    ): Unit {
        AccLogManager.getInstance().writeLog("=======node延迟测速最终结果=====>isSuccess:$isSuccess,nodeIp:$nodeIp,nodePort:$nodePort,nodeMode:$nodeMode,speedVal:$speedVal,selectNode:$selectNode", false)
        accUtility.reportSink?.updateClientSnaps(clientSnaps)
        if (isSuccess && selectNode != null) {
            accUtility.reportSink?.updateNodeInfo(
                selectNode.public_ip,
                selectNode.udpIngPort,
                selectNode?.node_name,
                speedVal
            )
            accUtility.reportSink?.setNodeMode(selectNode.support_protocol)
            accUtility.dispatchEvent(ReportKind.ChangeToAutoMode, selectNode, null)
            connector.checkCn2Node(selectNode, accUtility)
        } else {
            //测速失败,调callback
            accUtility.callWithDefaults(
                ResultCode.GameSpeedTestFail.value,
                accUtility.application?.getString(R.string.msg_speed_test_fail),
                accUtility.defaultGameId,
                accUtility.defaultRegion
            )
        }
    }
}
