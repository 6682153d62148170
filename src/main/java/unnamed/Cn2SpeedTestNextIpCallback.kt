package unnamed

import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.utils.JyAccSpeedTest

/**
 * 测速回调结构体。
 * @property speedTestClient [JyAccSpeedTest]
 */
class Cn2SpeedTestNextIpCallback(
    private val speedTestClient: JyAccSpeedTest,
    private val cn2Config:JyAccUnifiedTrafficLinkBean.Cn2Config,
    private val isNeedPing:Boolean,
    private val rtt:Int,
    private val onCn2NodeResultCallback:Function2<Int, String, Boolean>,
    private val onCn2SpeedTestFinishCallback:Function3<Boolean, String, Int, Unit>?,
) : Function3<Boolean, String, Int, Unit> {
    /**
     * The measured rtt argument is stored for this IP. The test then runs again with the
     * constructor's rtt plus one, not the measured value.
     */
    override fun invoke(success: Boolean, cn2Ip: String, rtt: Int) {
        this.speedTestClient.cn2IpRttMap[cn2Ip] = rtt
        this.speedTestClient.execCn2NodeSpeedTest(
            cn2Config = this.cn2Config,
            isGetDown = this.isNeedPing,
            curCn2Index = this.rtt + 1,
            checkHttpErrorCodeHint = this.onCn2NodeResultCallback,
            callBack = this.onCn2SpeedTestFinishCallback,
        )
    }
}
