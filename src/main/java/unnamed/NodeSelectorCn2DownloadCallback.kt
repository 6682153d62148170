package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager

/**
 * Callback for CN2 download phase.
 * Records the download speed test result on the server config and the report sink,
 * then passes the node on to the node handler.
 */
class NodeSelectorCn2DownloadCallback(
    val server: JyAccDomainSplitFlowConfig.Cn2Info.Server,
    val controller: AccSessionController,
    val maxSpeed: Int,
    val nodeHandler: NodeSelector,
    val node: JyAccNodeBean.Node
) : Function3<Boolean, String?, Int, Unit> {

    override fun invoke(isDownSuccess: Boolean, cn2DownIp: String?, speedDownVal: Int) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logger = AccLogManager.instance!!
        logger.writeLog("======cn2测速Down结果==>isDownSuccess:$isDownSuccess,cn2DownIp:$cn2DownIp,speedDownVal:$speedDownVal", false)

        // cn2DnCheck is set before the report below reads it, so a failed test reports 0 while
        // download_server_addr keeps its previous value.
        server.cn2DnCheck = if (isDownSuccess) 1 else 0

        // A successful test with a null or empty address leaves download_server_addr unchanged and
        // reports no node IP.
        if (isDownSuccess && !cn2DownIp.isNullOrEmpty()) {
            server.download_server_addr = cn2DownIp
            controller.reportSink?.apply {
                updateNodeIps(cn2DownIp)
            }
        }

        controller.reportSink?.apply {
            // The reported speed is maxSpeed from construction, not the speedDownVal passed to
            // this call.
            updateCn2Band(
                cn2DnCheck = server.cn2DnCheck,
                cn2DnDelay = maxSpeed.toFloat()
            )
        }

        // Runs on every outcome, so node checking continues even when the download test fails.
        nodeHandler.checkFiveTupleNode(node, server, controller)
    }
}
