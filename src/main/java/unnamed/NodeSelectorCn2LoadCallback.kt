/*
 * Handles the result of the first cn2 speed test for a server. It records the check flag, adopts a
 * returned cn2 IP and reports both to the session's report sink. It then starts the download-phase
 * test, which continues in NodeSelectorCn2DownloadCallback.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest

internal class NodeSelectorCn2LoadCallback(
    val server: JyAccDomainSplitFlowConfig.Cn2Info.Server,
    val state: AccSessionController,
    val cn2Config: JyAccUnifiedTrafficLinkBean.Cn2Config,
    val selector: NodeSelector,
    val node: JyAccNodeBean.Node
) : Function3<Boolean, String?, Int, Unit> {
    override fun invoke(isSuccess: Boolean, cn2Ip: String?, speedVal: Int) {
        AccLogManager.getInstance()
            .writeLog("======cn2测速Load结果==>isSuccess:$isSuccess,cn2Ip:$cn2Ip,speedVal:$speedVal", false)

        // cn2Check becomes 1 on success and 0 otherwise, and it is reported whether or not an IP
        // came back.
        if (isSuccess) {
            server.cn2Check = 1
        } else {
            server.cn2Check = 0
        }

        // A success with a null or empty IP keeps the existing server_addr and reports no node IP.
        if (isSuccess && !cn2Ip.isNullOrEmpty()) {
            server.server_addr = cn2Ip
            state.reportSink?.updateNodeIps(cn2Ip)
        }

        state.reportSink?.updateCn2Band(server.cn2Check, speedVal.toFloat())
        // A second node speed test always follows, starting at zero attempts, and it carries this
        // speedVal forward into NodeSelectorCn2DownloadCallback.
        JyAccSpeedTest.getInstance().execCn2NodeSpeedTest(
            cn2Config = cn2Config,
            isGetDown = true,
            curCn2Index = 0,
            checkHttpErrorCodeHint = IsSessionKeyValidRetry(state),
            callBack = NodeSelectorCn2DownloadCallback(server, state, speedVal, selector, node)
        )
    }
}
