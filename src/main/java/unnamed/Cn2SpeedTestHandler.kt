/*
 * Handles a CN2 speed test result for one server config. It logs the result and sets the check
 * flag to 1 or 0 from the outcome. On success with a non-empty IP, it adopts that IP as the server
 * address. It then runs a follow-up CN2 node test whose results go to Cn2SpeedResultHandler with
 * the step, session, config and previous node.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest

internal class Cn2SpeedTestHandler(
    private val cn2Conf: JyAccDomainSplitFlowConfig.Cn2Info.Server,
    private val linkBeam: JyAccUnifiedTrafficLinkBean.Cn2Config,
    private val host: AccSessionController,
    private val invoker: AssignNodeRequestStep,
    private val prevApiData: JyAccNodeBean.Node?
) : Function3<Boolean, String?, Int, Unit> {

    override fun invoke(success: Boolean, ip: String?, latency: Int) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog("======cn2测速Load结果==>isSuccess:$success,cn2Ip:$ip,speedVal:$latency", false)

        // Unlike Cn2SpeedTestCallback, this flag ignores the hot-update setting.
        cn2Conf.cn2Check = if (success) 1 else 0

        if (success && !ip.isNullOrEmpty()) {
            cn2Conf.server_addr = ip
        }

        JyAccSpeedTest.getInstance().execCn2NodeSpeedTest(
            linkBeam,
            true,
            0,
            AccUtilityBoolInvoker(host),
            Cn2SpeedResultHandler(invoker, host, cn2Conf, prevApiData)
        )
    }
}
