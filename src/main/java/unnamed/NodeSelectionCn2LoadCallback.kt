/*
 * Handles the CN2 load speed-test result. It logs the result, sets the CN2 server's check flag
 * and, on success with an IP, updates the server address and the reported node IPs. It then
 * reports the band and starts the CN2 node speed test, whose download result goes to
 * NodeSelectionCn2DownloadCallback together with the next callback.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import functions.NoArgFunction
import org.json.JSONObject

/**
 * CN2测速结果处理回调
 */
class NodeSelectionCn2LoadCallback(
    private val cn2Context: NodeSelectionStep,
    private val accUtility: AccSessionController,
    private val cn2Config: JyAccUnifiedTrafficLinkBean.Cn2Config,
    private val configJson: JSONObject,
    private val nextCallback: NoArgFunction<Any>
) : Function3<Boolean, String?, Int, Unit> {
    override fun invoke(isSuccess: Boolean, cn2Ip: String?, speedVal: Int) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager
            .writeLog("======cn2测速Load结果==>isSuccess:$isSuccess,cn2Ip:$cn2Ip,speedVal:$speedVal", false)

        // cn2Check is 1 on success and 0 otherwise, even when the IP is empty. Nothing is set when
        // there is no CN2 server.
        cn2Context.cn2Server?.cn2Check = (if (isSuccess) 1 else 0)
        if (isSuccess && !cn2Ip.isNullOrEmpty()) {
            cn2Context.cn2Server?.server_addr = cn2Ip
            accUtility.reportSink?.updateNodeIps(cn2Ip)
        }
        // The band is reported on every result, with speedVal converted to float, e.g. 850 becomes
        // 850.0.
        accUtility.reportSink?.updateCn2Band(cn2Context.cn2Server?.cn2Check, speedVal.toFloat())

        // 继续测速 CN2 节点
        JyAccSpeedTest.getInstance().execCn2NodeSpeedTest(
            cn2Config,
            true, 0,
            StatusCheckCallback(accUtility),
            NodeSelectionCn2DownloadCallback(cn2Context, accUtility, speedVal, configJson, nextCallback)
        )
    }
}
