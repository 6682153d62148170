/*
 * Receives the ping result for one node of a speed test run. Each result is stored in the
 * JyAccSpeedTest maps under a key built from the node's fields. Once those maps hold as many keys
 * as there are nodes, the shared finished flag lets only one listener pass copies of them to
 * handleNodeListSpeedTestFinish along with onComplete and onFail.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.listener.OnJyAccPingListener
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class NodePingListener(
    private val node: JyAccNodeBean.Node?,
    private val speedTest: JyAccSpeedTest,
    private val nodes: List<JyAccNodeBean.Node>,
    private val finished: AtomicBoolean,
    private val onComplete: (
        List<JyAccNodeBean.Node>,
        ConcurrentHashMap<String, Float>,
        ConcurrentHashMap<String, Float>,
        ConcurrentHashMap<String, JyAccNodeBean.Node>,
        Any?,
    ) -> Unit,
    private val onFail: (
        String?,
        String?,
        String?,
        Boolean?,
        List<JyAccNodeBean.Node>?,
        ConcurrentHashMap<String, Float>?,
        ConcurrentHashMap<String, Float>?,
        ConcurrentHashMap<String, JyAccNodeBean.Node>?,
    ) -> Unit,
) : OnJyAccPingListener {
    override fun onStart() {
    }

    override fun result(
        success: Boolean,
        code: Long,
        pingLossRate: Float,
        pingRttTime: Long,
        pingTime: Float,
        speedTime: Float,
        i: Int,
        pingMaxTime: Float?,
        pingMinTime: Float?,
        jitter: Float?,
        message: String?,
    ) {
        // For example, ip A, port 4000, name n1 and protocol udp give A_4000_n1_udp. A null node
        // gives null_null_null_null, and nodes equal in all four fields share one key, so they
        // count only once toward the total.
        val nodeKey = "${node?.public_ip}_${node?.udpIngPort}_${node?.node_name}_${node?.support_protocol}"
        val msg =
            "=======node延迟Ping结果=====>$success===>$nodeKey===>$pingLossRate===$pingRttTime===>$pingTime===>$speedTime===>$message"
        AccLogManager.instance.writeLog(msg, false)
        // Times are stored whether or not the ping succeeded.
        speedTest.pingTimeMap[nodeKey] = pingTime
        speedTest.speedTimeMap[nodeKey] = speedTime
        if (node != null) speedTest.nodeMap[nodeKey] = node
        // Only the callback that completes the last node finishes the whole test
        if (speedTest.pingTimeMap.size >= nodes.size && finished.compareAndSet(
                false, true
            )
        ) {
            AccLogManager.instance.writeLog(
                "=======node延迟Ping结果=====>完成! ${speedTest.pingTimeMap.size}/${speedTest.speedTimeMap.size}/${speedTest.nodeMap.size}",
                false,
            )
            // Copies are passed so that results arriving after completion do not alter what the
            // finish handler sees.
            speedTest.handleNodeListSpeedTestFinish(
                nodes,
                HashMap(speedTest.speedTimeMap),
                HashMap(speedTest.pingTimeMap),
                HashMap(speedTest.nodeMap),
                onComplete,
                onFail,
            )
        }
    }
}
