/*
 * Stores one node's delay test result in maps shared through the SpeedTestManager. When the delay
 * map holds at least as many keys as there are nodes, it ranks every recorded node by average
 * delay and reports the lowest through the callback. One listener serves one node, so the listener
 * whose result fills the map triggers the ranking. The callback gets success, name, ip, port,
 * protocol, delay, the matching node and a summary list. Failures pass false with empty or -1
 * values but still pass the summary.
 */
package utils

import com.jy.acc.sdk.listener.OnJyAccExecOnceNodeDelayAndLostListener
import models.MobileNodeListBean

internal class NodeDelayListener(
    private val node: MobileNodeListBean.Node?,
    private val speedTestManager: SpeedTestManager,
    private val nodes: List<MobileNodeListBean.Node?>,
    private val callback: ((Boolean, String, String, Int, String, Float, MobileNodeListBean.Node?, MutableList<String>?) -> Unit)?
) : OnJyAccExecOnceNodeDelayAndLostListener {
    override fun execStart() {}
    override fun execOnceNodeDelayAndLost(
        isSuccess: Boolean, pingIpStr: String?, pingCount: Long, lostCount: Long, delayAvg: Float,
        lostRate: Float, delayMin: Float?, delayMax: Float?, delayMdev: Float?
    ) {
        // Fields are joined with "_" in this order; the best node's fields are read back from its node.
        val nodeIp = "${node?.sip}_${node?.udping_port}_${node?.name}_${node?.support_protocol}"
        // Nodes with identical key fields overwrite a single entry, which can leave the map short
        // of nodes.size.
        speedTestManager.delayByIp[nodeIp] = delayAvg
        speedTestManager.nodeByIp[nodeIp] = node
        if (speedTestManager.delayByIp.size >= nodes.size) {
            val list = speedTestManager.delayByIp.entries.toMutableList()
            // The sort is ascending, so index 0 has the lowest average delay.
            list.sortWith { o1, o2 -> (o1.value).compareTo(o2.value) }
            val nodeList = mutableListOf<String>()
            for ((key, value) in list) {
                speedTestManager.nodeByIp[key]?.let {
                    // Entries read sip#name#delay in rank order; keys with no stored node are left
                    // out of the summary.
                    nodeList.add("${it.sip}#${it.name}#$value")
                }
                AccLogUtil.logWriter.V("=======node延迟排序=====>$key: $value ms")
            }
            if (list.isNotEmpty() && list[0] != null
                && !list[0].key.isNullOrEmpty() && list[0].key.contains("_")
            ) {
                val bestNode = speedTestManager.nodeByIp[list[0].key]
                val bestNodeInfo = if (bestNode != null) listOf(
                    "${bestNode.sip}", "${bestNode.udping_port}", "${bestNode.name}", "${bestNode.support_protocol}"
                ) else list[0].key.split("_")
                if (bestNodeInfo.isNotEmpty() && bestNodeInfo.size > 3) {
                    if (list[0].value >= 9999f) { //说明测试延迟网络不通，获取不到最优节点
                        callback?.invoke(false, "", "", -1, "", -1f, null, nodeList)
                        return
                    }
                    // A non-numeric port makes toInt throw; the catch turns that into a failure
                    // report.
                    try {
                        callback?.invoke(
                            true, bestNodeInfo[2], bestNodeInfo[0], bestNodeInfo[1].toInt(),
                            bestNodeInfo[3], list[0].value, nodes.find { it?.sip == bestNodeInfo[0] }, nodeList
                        )
                    } catch (ex: Exception) {
                        AccLogUtil.logWriter.V("=======node延迟排序=====>Err:" + ex.message)
                        callback?.invoke(false, "", "", -1, "", -1f, null, nodeList)
                    }
                } else {
                    callback?.invoke(false, "", "", -1, "", -1f, null, nodeList)
                }
            } else {
                callback?.invoke(false, "", "", -1, "", -1f, null, nodeList)
            }
        }
    }
}
