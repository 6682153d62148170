/*
 * Links Cn2 download speed tests into a chain. Each finished test records its speed in the
 * client's cn2IpDownloadSpeedMap and starts the test for the next index. The same config,
 * direction flag and callbacks are passed on to that test.
 */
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
    private val isGetDown:Boolean,
    private val curCn2Index:Int,
    private val onCn2NodeResultCallback:Function2<Int, String, Boolean>,
    private val onCn2SpeedTestFinishCallback:Function3<Boolean, String, Int, Unit>?,
) : Function3<Boolean, String, Int, Unit> {
    /**
     * The measured speed is stored for this IP. The test then runs for the IP after
     * curCn2Index.
     */
    override fun invoke(success: Boolean, cn2Ip: String, speed: Int) {
        // The success flag is not checked, so the reported speed is stored either way, and a
        // repeated IP overwrites its earlier entry.
        this.speedTestClient.cn2IpDownloadSpeedMap[cn2Ip] = speed
        this.speedTestClient.execCn2NodeSpeedTest(
            cn2Config = this.cn2Config,
            isGetDown = this.isGetDown,
            curCn2Index = this.curCn2Index + 1,
            checkHttpErrorCodeHint = this.onCn2NodeResultCallback,
            callBack = this.onCn2SpeedTestFinishCallback,
        )
    }
}
