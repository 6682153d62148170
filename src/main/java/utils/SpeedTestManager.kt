/*
 * Measures latency to acceleration nodes for Mac, mobile, PC and host/game clients, and writes the
 * results back into the node objects the caller passed in. Most paths build a list of UDP ip/port
 * probes deduplicated by IP, send it as JSON on the current device's node-quality MQTT topic,
 * parse the ResultNodeDelayModel reply and match its dev_node entries to nodes by IP, adding a
 * zone delay from the entry's info list where an area matches. When isMultiHop is set, multi-hop
 * nodes skip probing and take delays from data they already hold. The mobile path can instead run
 * one local SDK probe per node, whose NodeDelayListener fills two shared maps. Answers come back
 * through callbacks launched on the main dispatcher under a lazily created SupervisorJob, and the
 * companion hands out one synchronized lazy instance.
 */
package utils

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import models.DelayModel
import models.MacNodeListBean
import models.MobileNodeListBean
import models.NodesBean
import models.PcAllZoneNodeListBean
import models.PcNodeListBean
import models.ResultNodeDelayModel
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so each launch in this class runs under the shared job on the main
 * dispatcher; the internal constructor keeps creation inside the module, with the companion
 * instance used elsewhere.
 */
class SpeedTestManager internal constructor() : CoroutineScope {

    /**
     * Reading scope creates the SupervisorJob on first access; as a supervisor, one failing
     * callback coroutine does not cancel the job or later launches.
     */
    val scope: Job get() = scopeLazy.value
    /**
     * Computed on every read by joining the job with Dispatchers.Main, so every callback wrapped
     * in launch is posted to the main thread rather than run on the thread that delivered the MQTT
     * or SDK result.
     */
    override val coroutineContext: CoroutineContext get() = scope.plus(Dispatchers.Main)

    // ---------------- MAC ----------------
    fun speedTestMacNodes(
        curZoneFlag: String? = null,
        nodes: ArrayList<MacNodeListBean.Node>?,
        isMultiHop: Boolean? = false,
        callback: ((Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit)? = null
    ) {
        // Null or empty input is answered synchronously on the caller's thread, unlike every later
        // answer in this method, which is posted through launch.
        if (nodes.isNullOrEmpty()) {
            callback?.invoke(false, null)
            return
        }

        val ipPortList = ArrayList<DelayModel.Ip_listBean>()

        // With isMultiHop true, multi-hop capable nodes are not probed; the reply matching below
        // also skips them, so their values come only from this branch.
        nodes.forEach { node ->
            if (isMultiHop == true && node.isSupportMultiLink() == true) {
                // sortDelay takes the first element of des through toInt, or 0 when des is null or
                // empty, while gameDelay copies the node's own delay, 0 when absent.
                val delay = if (!node.des.isNullOrEmpty()) node.des!![0].toInt() else 0
                node.sortDelay = delay
                node.gameDelay = node.delay?.toInt() ?: 0
                return@forEach
            }
            // Other nodes are probed at public_ip with one port picked at random from ping_ports,
            // so repeated calls may test different ports of the same node.
            ipPortList.add(
                DelayModel.Ip_listBean(
                    node.public_ip ?: "",
                    "${node.ping_ports?.random()}"
                )
            )
        }

        // When every node was handled as multi-hop nothing is sent, and the list is returned as a
        // success.
        if (ipPortList.isEmpty()) {
            launch { callback?.invoke(true, nodes) }
            return
        }

        // Only the first entry per IP is kept, so nodes sharing an IP cost one probe; the reply
        // for that IP is still written into each of them, because matching loops over all nodes.
        val distinctIpListBean = ipPortList.distinctBy { it.ip }
        val execNodeDelayParams = DelayModel("udp", ArrayList(distinctIpListBean))

        AppUtils.helpers.V("=====execMacNodeListSpeedTest==curZoneFlag:$curZoneFlag==>:${JsonUtil.toJson(execNodeDelayParams)}")
        // With no current device the safe call skips sendMessage, so no request goes out and this
        // method never invokes the callback.
        val deviceBean = DeviceManager.getCurLjbDeviceBean()

        deviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_NODE_QUALITY_GET.topic, false, null, JsonUtil.toJson(execNodeDelayParams), true, null, object : MqttCallBack {
            override fun result(isSuccess: Boolean, message: String?) {
                if (isSuccess) {
                    val result = JsonUtil.fromJson(message, ResultNodeDelayModel::class.java)
                    // A reply that cannot be parsed gives a null result, which is reported as a
                    // failure.
                    if (result != null) {
                        // Success needs ret 0 and at least one dev_node entry; any other reply
                        // reports false with a null list.
                        if (result.data?.ret == 0 && !result.data?.dev_node.isNullOrEmpty()) {
                            result.data?.dev_node?.forEach { model ->
                                nodes.forEach { node ->
                                    if (node.isSupportMultiLink() != true && node.public_ip == model?.ip) {
                                        node.sortDelay = model?.delay ?: 0
                                        node.gameDelay = 0

                                        // Zone delay is added only when info has an entry for
                                        // curZoneFlag and the flag is not "default": base delay 30
                                        // and zone delay 20 give sortGameDelay and gameDelay 50;
                                        // otherwise gameDelay stays 0 and sortGameDelay keeps its
                                        // old value.
                                        val nodeInfo = model?.info?.find { it?.area == curZoneFlag }
                                        if (curZoneFlag != "default" && nodeInfo != null) {
                                            node.sortGameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                            node.gameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                        }
                                    }
                                }
                            }
                            // The list handed back is the caller's own instance, mutated in place.
                            launch { callback?.invoke(true, nodes) }
                        } else {
                            launch { callback?.invoke(false, null) }
                        }
                    } else {
                        launch { callback?.invoke(false, null) }
                    }
                } else {
                    launch { callback?.invoke(false, null) }
                }
            }
        })
    }

    // ---------------- Mobile ----------------
    private val pingResultMap = HashMap<String, Float>()
    /**
     * Both maps are cleared at the start of each local-probe run, so a run started while another
     * is still reporting wipes that run's entries; listeners fill them through delayByIp and
     * nodeByIp.
     */
    private val pingDelayMap = HashMap<String, MobileNodeListBean.Node?>()

    /** 各节点的平均延迟（NodeDelayListener 写入） */
    internal val delayByIp get() = pingResultMap

    /** 各节点（NodeDelayListener 写入） */
    internal val nodeByIp get() = pingDelayMap

    /**
     * Either asks the device over MQTT for the single lowest-delay node, or starts local SDK
     * probes; null or empty input is answered synchronously with false, empty strings, -1 and
     * nulls.
     */
    fun speedTestMobileNodes(
        nodes: List<MobileNodeListBean.Node?>?,
        isMqttDelayMode: Boolean = false,
        callback: ((Boolean, String?, String?, Int?, String?, Float?, MobileNodeListBean.Node?, List<String>?) -> Unit)? = null
    ) {
        if (nodes.isNullOrEmpty()) {
            callback?.invoke(false, "", "", -1, "", -1f, null, null)
            return
        }

        // MQTT mode sends every node without deduplication, using sip and udping_port; a null node
        // contributes an empty IP and the port text "null".
        if (isMqttDelayMode) {
            val ipPortList = ArrayList<DelayModel.Ip_listBean>()
            nodes.forEach { node ->
                ipPortList.add(DelayModel.Ip_listBean(node?.sip ?: "", "${node?.udping_port}"))
            }
            val execNodeDelayParams = DelayModel("udp", ipPortList)
            AppUtils.helpers.V("=====execMobileNodeListSpeedTest====>:${JsonUtil.toJson(execNodeDelayParams)}")
            DeviceManager.getCurLjbDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_NODE_QUALITY_GET.topic, false, null, JsonUtil.toJson(execNodeDelayParams), true, null, object : MqttCallBack {
                override fun result(isSuccess: Boolean, message: String?) {
                    if (isSuccess) {
                        val result = JsonUtil.fromJson(message, ResultNodeDelayModel::class.java)
                        if (result != null) {
                            if (result.data?.ret == 0 && !result.data?.dev_node.isNullOrEmpty()) {
                                // Unreachable nodes (no positive delay) are pushed to the end of the ordering
                                result.data?.dev_node?.forEach { it?.also { ip -> if ((ip.delay ?: 0) <= 0) ip.delay = 9999 } }
                                // The smallest delay wins after the rewrite above: reply delays 0,
                                // 45 and 30 become 9999, 45 and 30, so the entry with 30 is chosen
                                // and matched back to a node by sip.
                                val model = result.data?.dev_node?.sortedBy { it?.delay }?.get(0)
                                val node = nodes.find { it?.sip == model?.ip }
                                // If no node has the winning IP, failure is reported.
                                if (node != null) launch {
                                    // Only the winning node is returned, with its sip, its
                                    // udping_port as text and the reply's delay in the fourth
                                    // slot, -1 if that delay is null.
                                    callback?.invoke(true, node.sip ?: "", "${node.udping_port}", model?.delay ?: -1, "", 0f, node, null)
                                } else launch { callback?.invoke(false, "", "", -1, "", -1f, null, null) }
                            } else {
                                launch { callback?.invoke(false, "", "", -1, "", -1f, null, null) }
                            }
                        } else {
                            launch { callback?.invoke(false, "", "", -1, "", -1f, null, null) }
                        }
                    } else {
                        launch { callback?.invoke(false, "", "", -1, "", -1f, null, null) }
                    }
                }
            })
        } else {
            // Local mode starts one SDK delay-and-loss task per node with the UdpNotAddNodeDelay
            // type; each NodeDelayListener gets this manager, the whole list and the callback, so
            // answering the caller is left to the listeners.
            pingResultMap.clear()
            pingDelayMap.clear()
            nodes.forEach { node ->
                val nodeModel = JyAccNodeBean.Node(null, null, null, null, null, node?.sip, null, node?.udping_port)
                val delayListener = NodeDelayListener(node, this, nodes, callback)
                JYAccSDK.getInstance().execNodeDelayAndLostTask(nodeModel, JyAccSpeedPingType.UdpNotAddNodeDelay, 4, delayListener)
            }
        }
    }

    // ---------------- PC ----------------
    fun speedTestPcNodes(
        curZoneFlag: String? = null,
        nodes: ArrayList<PcNodeListBean.Node>?,
        isMultiHop: Boolean? = false,
        callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)? = null
    ) {
        if (nodes.isNullOrEmpty()) {
            callback?.invoke(false, null)
            return
        }

        val ipPortList = ArrayList<DelayModel.Ip_listBean>()
        nodes.forEach { node ->
            if (isMultiHop == true && node.isSupportMultiLink() == true) {
                val delay = if (!node.des.isNullOrEmpty()) node.des!![0].toInt() else 0
                node.sortDelay = delay
                node.gameDelay = node.delay?.toInt() ?: 0
                return@forEach
            }
            // Same flow as the Mac path, but the probe uses sip with its single udping_port
            // instead of a random pick from ping_ports, and replies are matched on sip.
            ipPortList.add(DelayModel.Ip_listBean(node.sip ?: "", "${node.udping_port}"))
        }

        if (ipPortList.isEmpty()) {
            launch { callback?.invoke(true, nodes) }
            return
        }

        val distinctIpListBean = ipPortList.distinctBy { it.ip }
        val execNodeDelayParams = DelayModel("udp", ArrayList(distinctIpListBean))
        AppUtils.helpers.V("=====execPcNodeListSpeedTest==curZoneFlag:$curZoneFlag==>:${JsonUtil.toJson(execNodeDelayParams)}")

        DeviceManager.getCurLjbDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_NODE_QUALITY_GET.topic, false, null, JsonUtil.toJson(execNodeDelayParams), true, null, object : MqttCallBack {
            override fun result(isSuccess: Boolean, message: String?) {
                if (isSuccess) {
                    val result = JsonUtil.fromJson(message, ResultNodeDelayModel::class.java)
                    if (result != null) {
                        if (result.data?.ret == 0 && !result.data?.dev_node.isNullOrEmpty()) {
                            result.data?.dev_node?.forEach { model ->
                                nodes.forEach { node ->
                                    if (node.isSupportMultiLink() != true && node.sip == model?.ip) {
                                        node.sortDelay = model?.delay ?: 0
                                        node.gameDelay = 0
                                        // Same zone rule as the Mac path: the flag "default" or a
                                        // missing info entry leaves gameDelay at 0.
                                        val nodeInfo = model?.info?.find { it?.area == curZoneFlag }
                                        if (curZoneFlag != "default" && nodeInfo != null) {
                                            node.sortGameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                            node.gameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                        }
                                    }
                                }
                            }
                            launch { callback?.invoke(true, nodes) }
                        } else {
                            launch { callback?.invoke(false, null) }
                        }
                    }
                } else {
                    launch { callback?.invoke(false, null) }
                }
            }
        })
    }

    fun speedTestPcAllZoneNodes(
        nodes: HashMap<String, ArrayList<PcAllZoneNodeListBean.Node>>?,
        callback: ((Boolean, HashMap<String, ArrayList<PcAllZoneNodeListBean.Node>>?) -> Unit)? = null
    ) {
        if (nodes.isNullOrEmpty()) {
            callback?.invoke(false, null)
            return
        }

        val ipPortList = ArrayList<DelayModel.Ip_listBean>()
        // Nodes from every zone go into one request, addressed by publicip.
        nodes.entries.forEach { nodeMap ->
            nodeMap.value.forEach { node ->
                val udpingPort = node.udping_port!!
                ipPortList.add(DelayModel.Ip_listBean(node.publicip ?: "", "${udpingPort[Random().nextInt(udpingPort.size)]}"))
            }
        }

        val distinctIpListBean = ipPortList.distinctBy { it.ip }
        val execNodeDelayParams = DelayModel("udp", ArrayList(distinctIpListBean))
        AppUtils.helpers.V("=====execPcAllZoneNodeListSpeedTest==gameNodes:${nodes.keys}==>:${JsonUtil.toJson(execNodeDelayParams)}")

        DeviceManager.getCurLjbDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_NODE_QUALITY_GET.topic, false, null, JsonUtil.toJson(execNodeDelayParams), true, null, object : MqttCallBack {
            override fun result(isSuccess: Boolean, message: String?) {
                if (isSuccess) {
                    val result = JsonUtil.fromJson(message, ResultNodeDelayModel::class.java)
                    if (result != null) {
                        if (result.data?.ret == 0 && !result.data?.dev_node.isNullOrEmpty()) {
                            // Within each zone only the first node whose publicip matches the
                            // entry is updated, because find stops at the first hit.
                            result.data?.dev_node?.forEach { model ->
                                nodes.forEach { nodeMap ->
                                    nodeMap.value.find { it.publicip == model?.ip }?.also { node ->
                                        node.sortDelay = model?.delay ?: 0
                                        node.gameDelay = 0
                                        // The zone key of the map itself selects the info entry,
                                        // with no "default" exception: a match sets sortGameDelay
                                        // and gameDelay to base plus zone delay.
                                        val nodeInfo = model?.info?.find { it?.area == nodeMap.key }
                                        if (nodeInfo != null) {
                                            node.sortGameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                            node.gameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                        }
                                    }
                                }
                            }

                            val hashMap = HashMap<String, ArrayList<PcAllZoneNodeListBean.Node>>()
                            nodes.entries.forEach { nodeMap ->
                                // A zone holding any node with game delay 999 is ordered by another key
                                val noTimeout = nodeMap.value.none { it.sortGameDelay == 999 }
                                if (!noTimeout) {
                                    if (nodeMap.value.size > 1) {
                                        // Zones holding a node with sortGameDelay 999 are ordered
                                        // by sortDelay alone; one-element lists are left as they
                                        // are.
                                        nodeMap.value.sortBy { it.sortDelay }
                                    }
                                } else {
                                    if (nodeMap.value.size > 1) {
                                        // Other zones are ordered by sortGameDelay; sortBy works
                                        // in place, so the caller's lists end up sorted too.
                                        nodeMap.value.sortBy { it.sortGameDelay }
                                    }
                                }
                                // The new map holds the same list instances as the input, not
                                // copies.
                                hashMap[nodeMap.key] = nodeMap.value
                            }
                            launch { callback?.invoke(true, hashMap) }
                        } else {
                            launch { callback?.invoke(false, null) }
                        }
                    }
                } else {
                    launch { callback?.invoke(false, null) }
                }
            }
        })
    }

    // ---------------- Host ----------------
    fun speedTestHostNodes(
        gameNodes: ArrayList<NodesBean.GameNodeModel>?,
        isMultiHop: Boolean? = false,
        callback: ((Boolean, ResultNodeDelayModel?, ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null
    ) {
        // Returns the raw parsed reply instead of applying it; the third callback argument is
        // non-null only when no probe was needed.
        if (gameNodes.isNullOrEmpty()) {
            callback?.invoke(false, null, null)
            return
        }

        val ipPortList = ArrayList<DelayModel.Ip_listBean>()
        gameNodes.forEach { node ->
            if (isMultiHop == true && node.isSupportMultiLink() == true) {
                // Multi-hop nodes here fill nodeDelay rather than sortDelay, from the first
                // element of des or 0.
                val delay = if (!node.des.isNullOrEmpty()) node.des!![0].toInt() else 0
                node.nodeDelay = delay
                node.gameDelay = node.delay?.toInt() ?: 0
                return@forEach
            }
            ipPortList.add(DelayModel.Ip_listBean(node.sip ?: "", "${node.udping_port}"))
        }

        if (ipPortList.isEmpty()) {
            launch { callback?.invoke(true, null, gameNodes) }
            return
        }

        val distinctIpListBean = ipPortList.distinctBy { it.ip }
        val execNodeDelayParams = DelayModel("udp", ArrayList(distinctIpListBean))
        AppUtils.helpers.V("=====loadHostNodeListSpeedTest====>:${JsonUtil.toJson(execNodeDelayParams)}")

        DeviceManager.getCurLjbDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_NODE_QUALITY_GET.topic, false, null, JsonUtil.toJson(execNodeDelayParams), true, null, object : MqttCallBack {
            override fun result(isSuccess: Boolean, message: String?) {
                // The reply is forwarded unchecked: on success the parsed model may still be null
                // or carry a nonzero ret, and the caller has to decide.
                launch {
                    callback?.invoke(isSuccess, if (isSuccess) JsonUtil.fromJson(message, ResultNodeDelayModel::class.java) else null, null)
                }
            }
        })
    }

    // ---------------- Game ----------------
    /** 主机节点测速（同 [speedTestHostNodes]，不走多级接入） */
    fun speedTestNodes(
        gameNodes: ArrayList<NodesBean.GameNodeModel>?,
        callback: ((Boolean, ResultNodeDelayModel?, ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null
    ) = speedTestHostNodes(gameNodes, false, callback)

    /** 按区服测速（同 [speedTestGameNodes]），回调测速后的节点列表，失败时为空 */
    fun speedTestNodesWithLink(
        zoneFlag: String?,
        nodes: ArrayList<NodesBean.GameNodeModel>?,
        isMultiHop: Boolean? = false,
        callback: ((ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null
    ) = speedTestGameNodes(zoneFlag, nodes, isMultiHop) { _, list -> callback?.invoke(list) }

    /**
     * Builds on speedTestHostNodes and applies its reply to the nodes, reading a non-null
     * pushNodes as the sign that every node was multi-hop and already filled in.
     */
    fun speedTestGameNodes(
        zoneFlag: String? = null,
        nodes: ArrayList<NodesBean.GameNodeModel>?,
        isMultiHop: Boolean? = false,
        callback: ((Boolean, ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null
    ) {
        speedTestHostNodes(nodes, isMultiHop) { isSuccess, resultModel, pushNodes ->
            if (isSuccess) {
                // A non-null pushNodes only comes from the early multi-hop return, so the list is
                // passed on as it is.
                if (pushNodes != null) {
                    launch { callback?.invoke(true, pushNodes) }
                    return@speedTestHostNodes
                }
                // A null parsed reply is reported as a failure.
                if (resultModel != null) {
                    // Matching non-multi-hop nodes are updated by sip; unlike the Mac and PC
                    // paths, the zone delay is added for any zoneFlag, "default" included,
                    // whenever info has that area.
                    if (resultModel.data?.ret == 0 && !resultModel.data?.dev_node.isNullOrEmpty()) {
                        resultModel.data?.dev_node?.forEach { model ->
                            nodes?.forEach { node ->
                                if (node.isSupportMultiLink() != true && node.sip == model?.ip) {
                                    node.nodeDelay = model?.delay ?: 0
                                    node.gameDelay = 0
                                    val nodeInfo = model?.info?.find { it?.area == zoneFlag }
                                    if (nodeInfo != null) {
                                        node.sortGameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                        node.gameDelay = (model?.delay ?: 0) + (nodeInfo.delay ?: 0)
                                    }
                                }
                            }
                        }
                        // The caller's list is returned, mutated in place; a nonzero ret or an
                        // empty dev_node falls through to the failure below.
                        launch { callback?.invoke(true, nodes) }
                        return@speedTestHostNodes
                    }
                    launch { callback?.invoke(false, null) }
                } else {
                    launch { callback?.invoke(false, null) }
                }
            } else {
                launch { callback?.invoke(false, null) }
            }
        }
    }

    companion object {
        /**
         * Created once on first access under a lock; getInstanceLazy and getInstance return this
         * same object.
         */
        @JvmStatic
        val instance: SpeedTestManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpeedTestManager() }

        /**
         * getInstance is given the JVM name obtainInstance because the getter of the instance
         * property already has the name getInstance, and the two would clash.
         */
        @JvmStatic
        fun getInstanceLazy() = instance

        /** 同 [instance]（Kotlin 中以函数形式调用） */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    /**
     * Declared after the members that use it; this works because scope reads it only on access,
     * and nothing during construction does so.
     */
    private val scopeLazy = lazy { SupervisorJob() }
}
