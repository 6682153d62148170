/*
 * Receives the final node speed-test outcome and records the client snapshots and node details on
 * the report sink. On success it either asks for a CN2 node first or stores the node and CN2
 * server on the session and calls the assign step's proceed directly. A failed test or a missing
 * node ends with GameSpeedTestFail.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode as AccErrorCode
import unnamed.AccModels.AccProxyType

class SpeedTestResultHandler(private val session: AccSessionController, private val traffic: AccProxyType, private val status: AssignNodeRequestStep) : Function8<Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, List<*>?, Unit> {
    override fun invoke(isSuccess: Boolean, outStr: String?, nodeIp: String?, nodePort: Int?, nodeMode: String?, speedVal: Float?, result: JyAccNodeBean.Node?, clientSnaps: List<*>?) {
        AccLogManager.getInstance().writeLog("=======node延迟测速最终结果=====>isSuccess:$isSuccess,nodeIp:$nodeIp,nodePort:$nodePort,nodeMode:$nodeMode,speedVal:$speedVal,selectNode:$result", false)
        // Snapshots are reported before the success check, so failed tests record them too.
        session.reportSink?.updateClientSnaps(clientSnaps)
        if (isSuccess && result != null) {
            // An empty protocol on the node is filled from the traffic type this handler was built
            // with.
            if (result.support_protocol.isNullOrBlank())
                result.support_protocol = traffic.value
            session.reportSink?.updateNodeInfo(result.public_ip, result.udpIngPort, result.node_name, speedVal)
            session.reportSink?.setNodeMode(result.support_protocol)
            // The CN2 server carries the session's current member name and password, which
            // fetchUserConfig may have rewritten with a node suffix.
            val cn2Server = JyAccDomainSplitFlowConfig.Cn2Info.Server(
                session.userInfo.member_name,
                session.userInfo.member_pwd,
            )
            // When CN2 is required, Cn2NodeCallback receives the built server and node and takes
            // over the continuation; ljb_ip is always sent empty.
            if (session.accConfig?.isNeedCn2 == true) {
                RequestHelper.sendWithListener(
                    JyAccNetworkRequest(
                        url = "/api/client/get_game_cn2_node",
                        baseUrl = session.accStatus.getEnvConfig().baseDomain,
                        isSelfLoadingShow = false,
                        params = mapOf(
                            "game_id" to (session.accInfoContext?.accGameInfo?.id?.toString()
                                ?: ""),
                            "app_type" to (session.accConfig?.devType
                                ?: ""),
                            "ljb_ip" to "",
                            "client_type" to (session.getProductAccType(false)?.toString()
                                ?: "")
                        ),
                    ),
                    Cn2NodeCallback(status, session, cn2Server, result)
                )
            } else {
                // Without CN2, both check flags are zeroed, and the node and server are stored on
                // the session before proceed is called.
                cn2Server.cn2Check = 0
                cn2Server.cn2DnCheck = 0
                session.primaryNode = result
                session.cn2Server = cn2Server
                status.proceed(
                    session
                )
            }
        } else {
            session.invokeCallback(
                AccErrorCode.GameSpeedTestFail.getValue(),
                session.application?.getString(R.string.msg_speed_test_fail),
                session.defaultGameId, session.defaultRegion
            )
        }
    }
}
