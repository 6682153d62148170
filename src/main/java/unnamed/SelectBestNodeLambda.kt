/*
 * Chooses one node from latency test results and reports it through callback. Nodes are grouped by
 * lost rate, and only the group under the smallest key is considered. Within that group the lowest
 * delay decides. Nodes that share that average delay are split by a random pick. The result and
 * its delay are logged, then passed on with the node's fields. If no node is found, callback
 * receives nulls.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager

class SelectBestNodeLambda(
    val callback: Function8<Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?, Unit>?
) : Function5<
        HashMap<Float, MutableList<String>>,
        HashMap<Float, MutableList<String>>,
        HashMap<*, *>,
        HashMap<String, Float>,
        HashMap<String, JyAccNodeBean.Node>,
        Unit
        > {

    override fun invoke(
        lostRates: HashMap<Float, MutableList<String>>,
        avgDelays: HashMap<Float, MutableList<String>>,
        ignored: HashMap<*, *>,
        nodeDelays: HashMap<String, Float>,
        nodeObjs: HashMap<String, JyAccNodeBean.Node>
    ) {

        val logger = AccLogManager.instance
            ?: AccLogManager().also { AccLogManager.instance = it }

        val debugMessage = StringBuilder("==node延迟测速待选结果==>lostRateMap:")
            .append(lostRates.size)
            .append("，delayAvgMap:")
            .append(avgDelays.size)
            .append("，nodeDelayMap:")
            .append(nodeDelays.size)
            .append("，nodeSpeedObjMap:")
            .append(nodeObjs.size)
            .toString()

        logger.writeLog(debugMessage, false)

        var candidateNode: JyAccNodeBean.Node? = null

        // If lostRates, nodeDelays or nodeObjs is empty, candidateNode stays null and callback
        // gets the failure call.
        if (lostRates.isNotEmpty() && nodeDelays.isNotEmpty() && nodeObjs.isNotEmpty()) {
            // Only the node list under the first key returned by sorted() is examined. Other loss-rate
            // groups are ignored.
            val firstLossRateKey = lostRates.keys.sorted().first()
            val nodesInGroup = lostRates[firstLossRateKey]

            if (!nodesInGroup.isNullOrEmpty()) {

                // A single node is taken directly. Its delaySum is then read from nodeDelays by
                // the node's public_ip, not by the group entry.
                if (nodesInGroup.size <= 1) {
                    candidateNode = nodeObjs[nodesInGroup[0]]
                    candidateNode?.let { it.delaySum = nodeDelays[it.public_ip] }
                } else {

                    // 9999f is the starting minimum. If no node has a lower recorded delay, the
                    // lookup below uses 9999f as its key.
                    var minDelay = 9999f

                    for (ip in nodesInGroup) {
                        val delay = nodeDelays[ip]
                        if (delay != null && delay < minDelay) {
                            minDelay = delay
                        }
                    }

                    // The lookup needs an exact float key match. For example, a group ["a","b"]
                    // with delays a=30 and b=45 gives minDelay 30, so avgDelays[30f] supplies the
                    // candidates.
                    val sameAvgDelayNodes = avgDelays[minDelay]

                    val selectedIp: String?
                    if (sameAvgDelayNodes.isNullOrEmpty()) {
                        selectedIp = null
                    } else {
                        if (sameAvgDelayNodes.size > 1) {
                            AccFileStore.instance
                                ?: AccFileStore().also { AccFileStore.instance = it }

                            // An index outside the list falls back to the first entry.
                            val index = AccFileStore.randomIndex(sameAvgDelayNodes.size)
                            selectedIp =
                                sameAvgDelayNodes[if (index in sameAvgDelayNodes.indices) index else 0]
                        } else {
                            selectedIp = sameAvgDelayNodes[0]
                        }
                    }

                    // If selectedIp is null or unknown, candidateNode is null, and the failure
                    // call follows.
                    candidateNode = nodeObjs[selectedIp]
                    candidateNode?.delaySum = nodeDelays[selectedIp]
                }
            }
        }

        val logger2 = AccLogManager.instance
            ?: AccLogManager().also { AccLogManager.instance = it }

        logger2.writeLog(
            "====应用node选择结果==>selectNode:$candidateNode",
            false
        )

        // The second argument is true in both calls. The first argument tells whether a node was
        // found.
        if (candidateNode != null) {
            callback?.invoke(
                true,
                true,
                candidateNode.node_name,
                candidateNode.public_ip,
                candidateNode.udpIngPort,
                candidateNode.support_protocol,
                candidateNode.delaySum,
                candidateNode
            )
        } else {
            callback?.invoke(false, true, null, null, null, null, null, null)
        }
    }
}
