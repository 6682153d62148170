/*
 * Handles a CN2 speed test result for the session. It logs the result and sets the session CN2
 * server's check flag, which is 1 only when hot update is open and the test succeeded. On success
 * with an IP, it adopts that IP as the server address and reports it. It then reports the flag and
 * delay, and starts a follow-up CN2 node test. That test sends errors to LoadErrorHandler and
 * results to Cn2SpeedCallback, which gets this run's speedVal.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest

internal class Cn2SpeedTestCallback(
    private val accUtility: AccSessionController,
    private val trafficLinkBean: JyAccUnifiedTrafficLinkBean
) : Function3<Boolean, String?, Int, Unit> {
    override fun invoke(isSuccess: Boolean, cn2Ip: String?, speedVal: Int) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val lm = AccLogManager.instance!!
        val builder = StringBuilder()
        builder.append("======cn2测速Load结果==>isSuccess:")
        builder.append(isSuccess)
        builder.append(",cn2Ip:")
        builder.append(cn2Ip)
        builder.append(",speedVal:")
        builder.append(speedVal)
        lm.writeLog(builder.toString(), false)

        val cn2Server: JyAccDomainSplitFlowConfig.Cn2Info.Server? = accUtility.cn2Server
        // The flag is written only when a server exists; for example, success with hot update off
        // still gives 0.
        cn2Server?.cn2Check = run {
            val isHotUpdateOpened = accUtility.accInfoContext?.isHotUpdateOpened ?: false
            if (isHotUpdateOpened) {
                if (isSuccess) 1 else 0
            } else 0
        }

        // A null or empty IP leaves the current server address and the node IP report untouched.
        if (isSuccess && !cn2Ip.isNullOrEmpty()) {
            accUtility.cn2Server?.server_addr = cn2Ip

            // 统计上报ip
            accUtility.reportSink?.updateNodeIps(ipStr = cn2Ip)
        }

        // If there is no CN2 server, the reported band value is null, but the delay is still sent.
        accUtility.reportSink?.updateCn2Band(cn2Server = accUtility.cn2Server?.cn2Check, cn2MinDelay = speedVal.toFloat())

        // 系统发起测速
        JyAccSpeedTest.getInstance()
            .execCn2NodeSpeedTest(
                trafficLinkBean.cn2_config,
                true,
                0,
                LoadErrorHandler(accUtility),
                Cn2SpeedCallback(accUtility, speedVal)
            )
    }
}
