/*
 * Relays speed-test messages, delivered on the given Looper's thread, to the ping listener.
 * Message what 0 signals the start, and what 1 carries a JyAccTransportObj result. Other codes,
 * and payloads of any other type, are ignored.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jy.acc.sdk.listener.OnJyAccPingListener
import com.jy.acc.sdk.utils.JyAccSpeedTest

/**
 * 网络测速回调
 */
class SpeedTestHandler(looper: Looper, private val listener: OnJyAccPingListener,
    private val speedTest: JyAccSpeedTest
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            0 -> listener.onStart()
            1 -> {
                val transportObj = msg.obj?.let { it as? JyAccTransportObj }
                transportObj?.let {
                    // The average delay is truncated to Int before computing the promotion value,
                    // so 45.9 becomes 45.
                    listener.result(
                        it.isSuccess, it.pingCount, it.delayCount, it.lostCount,
                        it.delayAvg, it.lostRate,
                        speedTest.getCalcPromotion(it.delayAvg.toInt()), it.delayMin, it.delayMax,
                        it.delayMdev, it.tag
                    )
                }
            }
        }
    }
}
