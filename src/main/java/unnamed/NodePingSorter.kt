/*
 * Ranks node speed-test results and reports the pick on the main thread. The loss and delay
 * snapshots are inverted into maps from each value to the keys that share it. The delay entries
 * are sorted ascending to build ip#name#delay lines and to pick the fastest key, whose
 * ip_port_name_mode parts fill the result. On the main looper, onResult runs first, receiving the
 * snapshot maps themselves, then onFinish.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import java.util.Collections

class NodePingSorter(
    private val speedTest: JyAccSpeedTest,
    private val nodes: List<JyAccNodeBean.Node?>,
    private val nodeLostRateMapSnapshot: HashMap<String, Float>,
    private val nodeDelayMapSnapshot: HashMap<String, Float>,
    private val nodeSpeedObjMapSnapshot: HashMap<String, JyAccNodeBean.Node>,
    private val onResult: ((HashMap<Float, MutableList<String>>, HashMap<Float, MutableList<String>>, HashMap<String, Float>, HashMap<String, Float>, HashMap<String, JyAccNodeBean.Node>) -> Unit)?,
    private val onFinish: ((Boolean, String, String, Int, String, Float, JyAccNodeBean.Node?, List<String>) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // ===========================开始进行排序==================================
        val lostRateMap = HashMap<Float, MutableList<String>>()
        // Keys with equal loss rates share one list, so two nodes at 0.0 give 0.0 -> [a, b]; null
        // values are skipped.
        for (ipStr in nodeLostRateMapSnapshot.keys) {
            val lostRate = nodeLostRateMapSnapshot[ipStr]
            if (lostRate != null) {
                val list = lostRateMap[lostRate] ?: mutableListOf()
                list.add(ipStr)
                lostRateMap[lostRate] = list
            }
        }

        val delayAvgMap = HashMap<Float, MutableList<String>>()
        for (ipStr in nodeDelayMapSnapshot.keys) {
            val delay = nodeDelayMapSnapshot[ipStr]
            if (delay != null) {
                val list = delayAvgMap[delay] ?: mutableListOf()
                list.add(ipStr)
                delayAvgMap[delay] = list
            }
        }
        val entryList: List<MutableMap.MutableEntry<String, Float>> =
            ArrayList(nodeDelayMapSnapshot.entries)
        // Sorts ascending by delay, so index 0 holds the lowest delay; the sort is stable, so
        // equal delays keep their snapshot iteration order.
        Collections.sort(
            entryList,
            java.util.Comparator { o1: Map.Entry<String, Float>, o2: Map.Entry<String, Float> ->
                o1.value.compareTo(o2.value)
            })
        val allNodePingInfoList = ArrayList<String>()
        for (entry1 in entryList) {
            val key: String = entry1.key
            val value: Float = entry1.value
            val node: JyAccNodeBean.Node? = nodeSpeedObjMapSnapshot[key]

            // Keys with no node object are still logged but left out of the ping info list.
            if (node != null) {
                allNodePingInfoList.add("${node.public_ip}#${node.node_name}#${value}")
            }
            if (AccLogManager.sInstance == null) {
                AccLogManager.sInstance = AccLogManager()
            }
            AccLogManager.sInstance!!.writeLog("=======node延迟排序=====>$key: ${value} ms", false)
        }

        if (AccLogManager.sInstance == null) {
            AccLogManager.sInstance = AccLogManager()
        }
        // Reports the time elapsed since the speed test's startTime, in seconds.
        AccLogManager.sInstance!!.writeLog(
            "==node延迟Ping测耗时==>" + ((System.currentTimeMillis() - speedTest.startTime) / 1000f) + "s", false
        )

        // These defaults are reported when no key qualifies: failure, empty strings, port -1 and
        // speed -1.
        var nodeName = ""
        var nodeIp = ""
        var nodePort = -1
        var nodeMode = ""
        var speedVal = -1f
        var isSuccess = false
        var selectNode: JyAccNodeBean.Node? = null

        // The fastest key has the form ip_port_name_mode
        if (entryList.isNotEmpty() && entryList[0].key.isNotEmpty() && entryList[0].key.contains(
                "_"
            )
        ) {
            val params: List<String> = entryList[0].key.split("_")
            // A key needs at least four parts and a delay under 9999; for example, ip_443_hk_udp
            // at 35.0 gives port 443, name hk, mode udp and speed 35.0.
            if (params.size > 3 && entryList[0].value < 9999) {
                try {
                    isSuccess = true
                    nodeName = params[2]
                    nodeIp = params[0]
                    nodePort = params[1].toInt()
                    nodeMode = params[3]
                    speedVal = entryList[0].value
                    // Picks the first listed node whose public_ip equals the key's ip part, or
                    // null if none matches.
                    selectNode = nodes.firstOrNull { node -> node?.public_ip == params[0] }
                } catch (e: Exception) {
                    AccLogManager.instance
                        .writeLog("=======node延迟排序=====>Err:${e.message ?: e.toString()}", false)
                }
            }
        }

        // The callbacks are posted to the main thread, so they run after invoke returns when it is
        // called off the main thread.
        Handler(
            Looper.getMainLooper()
        ).post {
            onResult?.invoke(
                lostRateMap, delayAvgMap,
                nodeLostRateMapSnapshot, nodeDelayMapSnapshot, nodeSpeedObjMapSnapshot
            )
            onFinish?.invoke(
                isSuccess, nodeName, nodeIp, nodePort,
                nodeMode, speedVal, selectNode, allNodePingInfoList
            )
        }
    }

}
