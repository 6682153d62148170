/*
 * Receives the CN2 downstream speed-test result and records it on the step's cn2Server and the
 * session's report sink. It then parses the five-tuple config when the session enables it and
 * calls onDone.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction
import org.json.JSONObject

/**
 * cn2下行测速结果
 * @param configJson 这里主要是五元组信息
 */
internal class NodeSelectionCn2DownloadCallback(
    val step: NodeSelectionStep,
    val session: AccSessionController,
    val speedValue: Int,
    val configJson: JSONObject,
    val onDone: NoArgFunction<Any>
) :
    (Boolean, String?, Int) -> Unit {
    override fun invoke(
        isDownSuccess: Boolean,
        cn2DownIp: String?,
        speedDownVal: Int
    ) {
        AccLogManager.instance.writeLog(
            "======cn2测速Down结果==>isDownSuccess:$isDownSuccess,cn2DownIp:" +
                    "$cn2DownIp,speedDownVal:$speedDownVal",
            false
        )
        // cn2DnCheck becomes 1 on success and 0 otherwise. Nothing is set when cn2Server is null,
        // and updateCn2Band then receives null.
        step.cn2Server?.cn2DnCheck = if (isDownSuccess) 1 else 0
        // The download address and the reported node IPs change only on a successful test with a
        // non-empty IP.
        if (isDownSuccess && !cn2DownIp.isNullOrEmpty()) {
            step.cn2Server?.download_server_addr = cn2DownIp
            session.reportSink?.updateNodeIps(cn2DownIp)
        }
        // The reported delay is the constructor's speedValue, not the speedDownVal passed in with
        // this result.
        session.reportSink?.updateCn2Band(
            cn2DnCheck = step.cn2Server?.cn2DnCheck,
            cn2DnDelay = speedValue.toFloat()
        )
        // getString throws when the FiveTupleConfig key is absent, which skips onDone. Otherwise
        // onDone runs on both branches.
        if (session.accConfig?.isFiveTupleEnable == true) {
            step.fiveTupleConfig = JsonUtils.fromJson(
                configJson.getString("FiveTupleConfig"),
                JyAccUnifiedTrafficLinkBean.FiveTupleConfig::class.java,
                null
            )
            onDone.invoke()
        } else {
            onDone.invoke()
        }
    }
}
