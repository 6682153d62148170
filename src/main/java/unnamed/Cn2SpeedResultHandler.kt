/*
 * Records the CN2 download speed test result on the server entry, stores it on the session and
 * hands control back to the stage.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager

/**
 * Callback for CN2 download speed test results.
 */
class Cn2SpeedResultHandler(
    val stage: PipelineStage,
    val ac: AccSessionController,
    val cn2Server: JyAccDomainSplitFlowConfig.Cn2Info.Server,
    val selectZone: JyAccNodeBean.Node?
) : Function3<Boolean, String?, Int, Unit> {

    override fun invoke(isDownSuccess: Boolean, cn2DownIp: String?, speedDownVal: Int) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "======cn2测速Down结果==>isDownSuccess:$isDownSuccess" +
                ",cn2DownIp:$cn2DownIp,speedDownVal:$speedDownVal",
            false
        )
        // cn2DnCheck stores the outcome as 1 or 0. The download address is replaced only on
        // success with a non-empty IP, so a failed test keeps the previous address.
        cn2Server.cn2DnCheck = if (isDownSuccess) 1 else 0
        if (isDownSuccess && !cn2DownIp.isNullOrEmpty()) {
            cn2Server.download_server_addr = cn2DownIp
        }
        ac.primaryNode = selectZone
        ac.cn2Server = cn2Server
        // The stage proceeds whether or not the test succeeded, and primaryNode may be null.
        stage.proceed(ac)
    }
}
