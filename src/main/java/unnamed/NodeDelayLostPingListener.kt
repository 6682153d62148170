/*
 * Adapts a ping listener to a node delay-and-loss listener for one node. onStart is forwarded as
 * execStart. result logs every measurement and then forwards a subset, tagged with the node's
 * public IP, to the optional listener.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnJyAccExecOnceNodeDelayAndLostListener
import com.jy.acc.sdk.listener.OnJyAccPingListener
import com.jy.acc.sdk.utils.AccLogManager

class NodeDelayLostPingListener(
    private val delayLostListener: OnJyAccExecOnceNodeDelayAndLostListener?,
    private val node: JyAccNodeBean.Node?,
) : OnJyAccPingListener {

    override fun onStart() {
        delayLostListener?.execStart()
    }

    override fun result(
        isPingSuccess: Boolean,
        minPackageSize: Long,
        avgDelay: Float,
        maxPackageSize: Long,
        lossRate: Float,
        maxRtt: Float,
        jitter: Int,
        minRtt: Float?,
        avgPktRtt: Float?,
        maxPktRtt: Float?,
        errMsg: String?,
    ) {
        // The shared log manager is created on first use so that the non-null assertion below
        // cannot fail.
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }

        // The log line records success, average delay, max package size, loss, max RTT, jitter and
        // the three packet RTTs in that order, followed by errMsg.
        LogHelper.appendAndLog(
            StringBuilder().apply {
                append("execNodeDelayAndLostTask result:")
                append(isPingSuccess).append(',')
                append(avgDelay).append(',')
                append(maxPackageSize).append(',')
                append(lossRate).append(',')
                append(maxRtt).append(',')
                append(jitter).append(',')
                append(minRtt).append(',')
                append(avgPktRtt).append(',')
                append(maxPktRtt).append(',')
            },
            errMsg,
            AccLogManager.instance!!,
            false
        )

        // The listener gets the node's public IP, null when no node was given, plus the size, loss
        // and RTT figures. avgDelay, jitter and errMsg are not passed on.
        delayLostListener?.execOnceNodeDelayAndLost(
            isPingSuccess,
            node?.public_ip,
            minPackageSize,
            maxPackageSize,
            lossRate,
            maxRtt,
            minRtt,
            avgPktRtt,
            maxPktRtt
        )
    }
}
