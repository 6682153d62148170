package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnJyAccExecOnceNodeDelayAndLostListener
import com.jy.acc.sdk.listener.OnJyAccPingListener

/**
 * Hands one delay-and-loss probe of [node] to the app's listener.
 */
class NodeDelayAndLostResultHandler(
    private val listener: OnJyAccExecOnceNodeDelayAndLostListener?,
    private val node: JyAccNodeBean.Node?
) : OnJyAccPingListener {
    override fun onStart() {
        listener?.execStart()
    }

    override fun result(
        isSuccess: Boolean, pingCount: Long, delayCount: Float, lostCount: Long, delayAvg: Float, lostRate: Float,
        complexPromotion: Int, delayMin: Float?, delayMax: Float?, delayMdev: Float?, tag: String?
    ) {
        listener?.execOnceNodeDelayAndLost(isSuccess, node?.public_ip, pingCount, lostCount, delayAvg, lostRate,
            delayMin, delayMax, delayMdev)
    }
}
