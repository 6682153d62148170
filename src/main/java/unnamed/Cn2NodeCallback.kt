/*
 * Turns a traffic-link response into CN2 speed-test input for one server and node.
 * JsonUtils.fromJson parses the response and cn2_config is read from it. When the config is
 * present, the tun2socks proxy ports are written onto the server and the test result goes to
 * Cn2SpeedTestHandler. A missing config, or a request error, is reported through callWithDefaults
 * with a failure code, a localized message and the controller's default game id and region.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import app.acc.domain.ResultCode as AccErrorCode

/**
 * @description 获取cn2数据硬数据
 */
class Cn2NodeCallback(
    @JvmField val parent: AssignNodeRequestStep,
    @JvmField val accUtility: AccSessionController,
    @JvmField val server: JyAccDomainSplitFlowConfig.Cn2Info.Server,
    @JvmField val node: JyAccNodeBean.Node
) : ResponseHandler {
    override fun onResponse(response: String?) {
        val jyAccTunInfoBean =
            JsonUtils.fromJson(response, JyAccUnifiedTrafficLinkBean::class.java, null)
        // A null result from fromJson and a bean without cn2_config both lead to the
        // GameCn2DataNull report below.
        val cn2Config: JyAccUnifiedTrafficLinkBean.Cn2Config? = jyAccTunInfoBean?.cn2_config
        if (cn2Config != null) {
            cn2Config.proxy_port_list?.let { portList ->
                for (port in portList) {
                    // 只取 tun2socks 代理的端口
                    if (port != null && port.proxy_name == "tun2socks") {
                        // Each matching entry overwrites portList, so the last tun2socks entry
                        // wins, and a matching entry with a null port list sets portList to null.
                        server.portList = port.port?.toMutableList()
                    }
                }
            }
            // Cn2SpeedTestHandler gets the server after its portList was updated above.
            JyAccSpeedTest.instance
                .execCn2NodeSpeedTest(cn2Config, false, 0, AccUtilityInvoker(accUtility), Cn2SpeedTestHandler(server, cn2Config, accUtility, parent, node))
        } else {
            val code: Int = AccErrorCode.GameCn2DataNull.value
            val msg: String? = accUtility.application?.getString(R.string.msg_game_cn2_null)
            accUtility.callWithDefaults(code, msg, accUtility.defaultGameId, accUtility.defaultRegion)
        }
    }

    override fun onError(errorType: Int, errorCode: Int, errorMsg: String?): Boolean {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!
            .writeLog("=====load====cn2====err=>($errorCode)$errorMsg", false)
        // Both branches return false, and a true result from invokeBoolCallback only skips the
        // GameCn2DataFail report.
        if (accUtility.invokeBoolCallback(errorCode, errorMsg)) {
            return false
        } else {
            val code: Int = AccErrorCode.GameCn2DataFail.value
            val msg: String? = accUtility.application?.getString(R.string.msg_game_cn2_fail)
            accUtility.callWithDefaults(code, msg, accUtility.defaultGameId, accUtility.defaultRegion)
        }
        return false
    }
}
