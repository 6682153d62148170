/*
 * Measures network quality to acceleration nodes and picks the one to use. Node lists are first
 * filtered by a saved per-IP history of acceleration outcomes: execRecordNodeAccResult writes it
 * and defaultHandleNodeListFromRecord reads it. The remaining nodes are probed through
 * execNetworkDelayAndLost, which runs an ICMP, TCP or UDP probe on one of two thread pools and
 * posts a start and a result message to the main thread through dispatchPingResult.
 * execNodeListSpeedTest gathers one result per node in shared maps and ranks the nodes by delay
 * once all have answered, while execCn2NodeSpeedTest times HTTP downloads through a list of proxy
 * IPs, one at a time.
 */
package com.jy.acc.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import android.os.Handler
import android.os.Message
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccNodeResultRecord
import com.jy.acc.sdk.bean.JyAccNodeSuccessRecord
import com.jy.acc.sdk.bean.JyAccSpeedDelayBean
import com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean
import com.jy.acc.sdk.controller.JyAccSpeedPingType
import com.jy.acc.sdk.listener.OnJyAccPingListener
import unnamed.HttpMethod
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccHelper
import unnamed.CryptoFactory
import unnamed.JsonUtils as JsonUtil
import unnamed.JyAccTransportObj
import unnamed.NetworkProxyInfo
import unnamed.JyAccNetworkRequest
import unnamed.NodePingSorter
import unnamed.RequestHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so callers reach the single object through instance or
 * getInstance(). The executors, maps and chosen mobile network below are therefore state shared
 * across the whole process.
 */
class JyAccSpeedTest private constructor() {
    /**
     * Each pool is fixed at this many threads, so at most 8 probes per pool run at once and any
     * further nodes wait in the queue.
     */
    private val threadPoolSize = 8
    /**
     * One pool serves acc pings (isAccPingFlag true) and the other serves once pings, so
     * stopAccPingCoreTask and stopOncePingCoreTask can each cancel one set without touching the
     * other. Each pool is created on first use and set back to null when stopped, so the next ping
     * builds a new one.
     */
    private var accPingExecutor: ExecutorService? = null
    private var oncePingExecutor: ExecutorService? = null

    // Delay tiers: [startMs, endMs, startRate, endRate]
    private val calcTier1 = intArrayOf(0, 50, 95, 80)
    private val calcTier2 = intArrayOf(50, 100, 80, 65)
    private val calcTier3 = intArrayOf(100, 150, 65, 50)
    private val calcTier4 = intArrayOf(150, 200, 50, 20)
    private val calcTier5 = intArrayOf(200, 300, 20, 0)

    /**
     * UDP probe sockets are bound to this network, and null leaves them unbound.
     * setPingMobileNetwork sets it and only udpDelay reads it, so TCP and ICMP probes ignore it.
     */
    private var pingMobileNetwork: Network? = null
    /**
     * Set when each execNodeListSpeedTest run starts and exposed read-only as startTime.
     */
    private var testStartTime: Long = 0
    /**
     * Working maps for execNodeListSpeedTest, keyed by the node's public_ip. Each run clears them
     * when it starts, and the finish step reads these same instances rather than copies.
     */
    private val speedMap = HashMap<String, Float>()
    private val delayMap = HashMap<String, Float>()
    private val lostRateMap = HashMap<String, Float>()

    // Per-node ping results keyed ip_port_name_protocol, filled by each NodePingListener; startTime
    // is when the current node test began, read by NodePingSorter for the elapsed time.
    val pingTimeMap = ConcurrentHashMap<String, Float>()
    val speedTimeMap = ConcurrentHashMap<String, Float>()
    val nodeMap = ConcurrentHashMap<String, JyAccNodeBean.Node>()
    val startTime: Long get() = testStartTime
    /** The download speed measured for each CN2 IP (written by the CN2 speed-test callbacks). */
    val cn2IpDownloadSpeedMap = HashMap<String, Int>()

    companion object {
        const val LogTag = "QyAccPingTest==>"

        @JvmStatic
        val instance: JyAccSpeedTest by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JyAccSpeedTest()
        }

        /** The call form most callers use. */
        @JvmName("sharedInstance")
        fun getInstance(): JyAccSpeedTest = instance
    }

    /**
     * Filters a node list by the acceleration history saved under recordKey. Returns null for a
     * null or empty input, otherwise the nodes that survive. When none survive, it returns a
     * single random node if isEmptyRandom is true, and null otherwise.
     */
    internal fun defaultHandleNodeListFromRecord(gameNodes: MutableList<JyAccNodeBean.Node?>?, isEmptyRandom: Boolean? = true, recordKey: String? = null): MutableList<JyAccNodeBean.Node?>? {
        AccLogger.getInstance().writeLog("=========defaultHandleNodeListFromRecord=======>节点数:" + (gameNodes?.size ?: 0), false)
        if (gameNodes == null || gameNodes.isEmpty()) return null

        // A missing record counts as an empty one. A record whose recordTimestamp is more than 24
        // hours old is deleted and replaced by an empty one, so failures stop counting after a
        // day.
        var resultBean = JyAccNodeResultRecord.readAccNodeResultRecord(recordKey)
        if (null == resultBean) resultBean = JyAccNodeResultRecord()
        if (System.currentTimeMillis() - resultBean.recordTimestamp > (24 * 60 * 60 * 1000L)) {
            JyAccNodeResultRecord.deleteAccNodeResultRecord(recordKey)
            resultBean = JyAccNodeResultRecord()
        }

        var pickTargetNodeList: MutableList<JyAccNodeBean.Node?>? = mutableListOf()
        val recordHashMap: HashMap<String , MutableList<JyAccNodeResultRecord.JyAccNodeResultBean>?> = resultBean.recordHashMap

        // With no history at all, every entry is kept as it is, null entries included.
        if (recordHashMap.isEmpty()) {
            pickTargetNodeList?.addAll(gameNodes)
        } else {
            for (item in gameNodes) {
                if (null == item) continue
                // History is keyed by public_ip, so nodes that share an IP also share one history.
                val itemResultList = recordHashMap[item.public_ip]
                var failResultCount = 0
                var latestFailTimestamp = 0L
                if (itemResultList != null) {
                    // execRecordNodeAccResult appends results in time order, so reversing puts the
                    // newest first and the loop checks at most the 8 most recent. The reversal
                    // happens in place on the list held by the record bean.
                    itemResultList.reverse()
                    var resultLoopIndex = 0
                    for (itemResult in itemResultList) {
                        if (resultLoopIndex >= 8) break

                        if (!itemResult.isAccSuccess) {
                            failResultCount += 1
                            // Keeps the newest failure time among the entries checked. Example:
                            // newest-first results F, S, F, F give failResultCount 3 and the time
                            // of the first F.
                            latestFailTimestamp = itemResult.accResultTimestamp.coerceAtLeast(latestFailTimestamp)
                        }
                        resultLoopIndex += 1
                    }
                }

                // A node is dropped only when at least 3 of its latest 8 results failed and the
                // newest of those failures is less than 30 minutes old. Nodes with no record, or
                // with fewer failures, stay in the pick list.
                if (failResultCount >= 3 && latestFailTimestamp > 0 && System.currentTimeMillis() - latestFailTimestamp < (30 * 60 * 1000L)) {
                    AccLogger.getInstance().writeLog("=========defaultHandleNodeListFromRecord=======>节点" + item.public_ip + "被Ban掉", false)
                } else {
                    pickTargetNodeList?.add(item)
                }
            }
        }

        // Reached only when every node was dropped, because the empty-history branch copies a
        // non-empty list. The index is bounds-checked below, so an out-of-range value yields null,
        // as does isEmptyRandom false, which sets -1.
        if (pickTargetNodeList == null || pickTargetNodeList.isEmpty()) {
            val pickIndex: Int
            val listCount = gameNodes.size
            if (true == isEmptyRandom) {
                pickIndex = AccHelper.getInstance().randomIndex(listCount)
            } else {
                pickIndex = -1
            }

            val pickAccObj = if (pickIndex < 0 || pickIndex >= listCount) null else gameNodes[pickIndex]

            // If the picked entry is null, the result is null rather than a list that holds null.
            pickTargetNodeList = if (pickAccObj == null) null else mutableListOf(pickAccObj)
        }

        return pickTargetNodeList
    }

    /**
     * Speed per proxy IP for the current CN2 round. A value of -1 marks a test that failed or fell
     * below the threshold.
     */
    private val cn2SpeedMap = HashMap<String, Int>()

    /**
     * Tests the CN2 proxy at curCn2Index, then calls itself through failApplyCag with the next
     * index once that test ends, so the IPs are tested one after another, not in parallel. A round
     * starts at index 0, and callBack fires after the last index with the fastest IP and its
     * speed.
     */
    fun execCn2NodeSpeedTest(cn2Config: JyAccUnifiedTrafficLinkBean.Cn2Config?, isGetDown: Boolean, curCn2Index: Int, checkHttpErrorCodeHint: (Int, String) -> Boolean, callBack: ((Boolean, String, Int) -> Unit)? = null) {
        // Index 0 starts a new round. Later indexes add their results to the same map.
        if (curCn2Index == 0) {
            cn2SpeedMap.clear()
        }

        // The round ends when the index passes the end of the list. Only a best speed above 0
        // counts as success. Failed entries, and those below the threshold, store -1, so they can
        // never win.
        if (cn2Config == null || cn2Config.getCurSpeedCn2List(isGetDown).isNullOrEmpty() || (cn2Config.getCurSpeedCn2List(isGetDown)?.size ?: 0) <= curCn2Index) {
            if (cn2SpeedMap.isNotEmpty()) {
                val list: MutableList<Map.Entry<String, Int>> = ArrayList(cn2SpeedMap.entries)

                // Fastest first
                Collections.sort(list) { o1, o2 -> o2.value.compareTo(o1.value) }

                list.forEach {
                    AccLogger.getInstance().writeLog("=======cn2测速排序=====>" + it.key + ": " + it.value + " kb/s", false)
                }

                // Example: {a: 420, b: -1, c: 310} sorts to a, c, b and reports (true, a, 420). If
                // every entry is -1, the result is (false, "", -1).
                if (!list.isEmpty() && list[0].value > 0) callBack?.invoke(true, list[0].key, list[0].value)
                else callBack?.invoke(false, "", -1)
            } else {
                callBack?.invoke(false, "", -1)
            }
            return
        }

        // A missing threshold becomes -1, so every measured speed passes in onSuccess.
        val threshold = cn2Config.threshold ?: -1
        val httpDomain = cn2Config.http_domain
        val httpPath = cn2Config.http_path
        // The list depends on isGetDown and is fetched again for each index, so a change to it
        // during a round affects the later indexes.
        val testIp = cn2Config.getCurSpeedCn2List(isGetDown)?.get(curCn2Index)
        val httpPort = cn2Config.http_port
        // Stores one IP's outcome and moves on to the next index. Each branch below ends in this
        // lambda, which is what keeps the chain going.
        val failApplyCag: (Boolean, String, Int) -> Unit = { applySuccess, testIp, result ->
            cn2SpeedMap[testIp] = if (applySuccess) result else -1
            execCn2NodeSpeedTest(cn2Config, isGetDown, curCn2Index + 1, checkHttpErrorCodeHint, callBack)
        }

        // If this entry's config is incomplete, it is stored as a failure under its IP, or under
        // "" when the IP is missing, and the round moves on.
        if (httpDomain.isNullOrEmpty() || httpPath.isNullOrEmpty() || testIp.isNullOrEmpty() || httpPort == null) {
            failApplyCag(false, testIp ?: "", 0)
        } else {
            val speedTestUrl = if (!httpDomain.contains("http")) "http://$httpDomain" else httpDomain
            val startSpeedTestTime = System.currentTimeMillis()

            var downloadDataLength = 0L

            // testIp cannot be null here, because the check above sends a null IP to the other
            // branch.
            val speedTestRequest = JyAccNetworkRequest(url = speedTestUrl, method = HttpMethod.Download, proxy = NetworkProxyInfo(testIp!!, httpPort))

            RequestHelper.sendWithCallback(
                object : INetworkCallback {
                    override fun onAskNextCall(response: NetworkCallbackResponse): Boolean {
                        return false
                    }

                    override fun onSuccess(response: NetworkCallbackResponse) {
                        // A missing content length counts as 0 bytes, which gives a speed of 0.
                        downloadDataLength = response.contentLength ?: 0L

                        // Speed is bytes × 1000 divided by the elapsed milliseconds, with at least
                        // 1 ms to avoid dividing by zero. Example: 2,000,000 bytes in 4,000 ms
                        // gives 500,000.
                        val speed = ((downloadDataLength * 1000) / (System.currentTimeMillis() - startSpeedTestTime).coerceAtLeast(1)).toInt()

                        AccLogger.getInstance().writeLog("Start" + "=====>CN2 检测node节点下载速度: testIp: $testIp, dataBytesLength: $downloadDataLength, testTime: ${System.currentTimeMillis() - startSpeedTestTime} ms, 测速结果: $speed kb/s", false)
                        // The test passes when no threshold is set or the speed reaches it.
                        // Otherwise the IP is stored as -1.
                        failApplyCag(threshold < 0 || speed >= threshold, testIp, speed)
                    }

                    override fun onFail(response: NetworkCallbackResponse) {
                        val responseCode = response.responseCode ?: -1
                        // The hint callback's Boolean result is ignored, and the entry is stored
                        // as failed either way.
                        checkHttpErrorCodeHint(responseCode, response.responseContent ?: "")

                        AccLogger.getInstance().writeLog("Start" + "=====>CN2 检测node节点下载速度失败: testIp: $testIp, errorCode: $responseCode, errorHint: ${response.responseContent}", false)
                        failApplyCag(false, testIp, -1)
                    }
                }, speedTestRequest
            )
        }
    }

    /**
     * Checks a probe request and runs it on a pool thread. The listener gets a start and then a
     * result on the main thread, both through dispatchPingResult. Bad input and pool errors are
     * reported at once as failures with 9999 ms and 100% loss, with no start message. The second
     * and fourth arguments then carry sendPackagesNum, -2 (acc pool), -3 (once pool) or -1
     * (exception).
     */
    @SuppressLint("CheckResult")
    fun execNetworkDelayAndLost(
        context: Context?,
        tag: String?,
        speedPingType: JyAccSpeedPingType,
        ip: String? = null,
        port: Int? = -1,
        sendPkgCount: Int? = 4,
        udPingZoneList: MutableList<String>? = null,
        isAccPingFlag: Boolean? = true,
        pingCallBack: OnJyAccPingListener? = null
    ) {
        try {
            // A null, zero or negative count falls back to 4 probes.
            val sendPackagesNum = if (sendPkgCount == null || sendPkgCount <= 0) 4 else sendPkgCount
            // ICMP needs only an IP. Every other type also needs a port above 0.
            if (ip.isNullOrBlank() || (JyAccSpeedPingType.Icmp != speedPingType && (null == port || port <= 0))) {
                dispatchPingResult(
                    context, pingCallBack, JyAccTransportObj(
                        false,
                        sendPackagesNum.toLong(),
                        9999F,
                        sendPackagesNum.toLong(),
                        9999F,
                        100F,
                        tag = tag
                    )
                )
                return
            }

            AccLogger.getInstance().writeLog(LogTag + "=========>execNetworkDelayAndLost, ip:" + ip + ", port:" + port + ", speedPingType:" + speedPingType + ", sendPkgNum:" + sendPackagesNum + ", isAccPingFlag:" + isAccPingFlag, false)

            // true, the default, picks the acc pool. false or null picks the once pool.
            if (true == isAccPingFlag) {
                if (accPingExecutor == null) accPingExecutor = Executors.newFixedThreadPool(threadPoolSize)
                // A pool found shut down is reported as -2 rather than replaced.
                if (accPingExecutor == null || accPingExecutor?.isShutdown == true) {
                    AccLogger.getInstance().writeLog(LogTag + "=========>execNetworkDelayAndLost, -2 err!", false)
                    dispatchPingResult(
                        context, pingCallBack, JyAccTransportObj(
                            false,
                            -2L,
                            9999F,
                            -2L,
                            9999F,
                            100F,
                            tag = tag
                        )
                    )
                } else {
                    accPingExecutor?.execute {
                        if (JyAccSpeedPingType.Icmp == speedPingType) {
                            icmpPing(context, tag, ip, sendPackagesNum, pingCallBack)
                        } else {
                            // For non-ICMP types, the check above already made sure port is
                            // non-null and positive, so the !! holds.
                            udpPing(context, tag, speedPingType, ip, port!!, sendPackagesNum, udPingZoneList, pingCallBack)
                        }
                    }
                }
            } else {
                if (oncePingExecutor == null) oncePingExecutor = Executors.newFixedThreadPool(threadPoolSize)
                if (oncePingExecutor == null || oncePingExecutor?.isShutdown == true) {
                    AccLogger.getInstance().writeLog(LogTag + "=========>execNetworkDelayAndLost, -3 err!", false)
                    dispatchPingResult(
                        context, pingCallBack, JyAccTransportObj(
                            false,
                            -3L,
                            9999F,
                            -3L,
                            9999F,
                            100F,
                            tag = tag
                        )
                    )
                } else {
                    oncePingExecutor?.execute {
                        if (JyAccSpeedPingType.Icmp == speedPingType) {
                            icmpPing(context, tag, ip, sendPackagesNum, pingCallBack)
                        } else {
                            udpPing(context, tag, speedPingType, ip, port!!, sendPackagesNum, udPingZoneList, pingCallBack)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while scheduling, a rejected task for example, is reported as a -1
            // failure.
            AccLogger.getInstance().writeLog(LogTag + "=========>execNetworkDelayAndLost, -1 err:" + (e.message ?: e.toString()), false)
            dispatchPingResult(
                context, pingCallBack, JyAccTransportObj(
                    false,
                    -1L,
                    9999F,
                    -1L,
                    9999F,
                    100F,
                    tag = tag
                )
            )
        }
    }

    /**
     * Picks one node for acceleration. It filters the list with preHandleNodeList or the saved
     * history, skips probing when one node is left, and otherwise pings every remaining node with
     * delay-adding UDP probes and reports the lowest delay. callBack gets success, a flag that is
     * false on every path here, name, IP, UDP port, protocol, delay and the node.
     */
    fun execNodeListChooseNode(gameNodes: MutableList<JyAccNodeBean.Node?>?, udPingZoneName: String? = null, isEmptyRandom: Boolean?=true, preHandleNodeList: ((MutableList<JyAccNodeBean.Node?>?, Boolean?) -> MutableList<JyAccNodeBean.Node?>?)? = null, callBack: ((Boolean, Boolean, String?, String?, Int?, String?, Float, JyAccNodeBean.Node?) -> Unit)? = null) {
        if (gameNodes == null || gameNodes.isEmpty()) {
            callBack?.invoke(false, false, "", "", -1, "", -1F, null)
            return
        }

        // If a custom filter returns only a placeholder node, it is treated as declining, and the
        // saved-history filter runs instead.
        var pickTargetNodeList = if (preHandleNodeList == null) {
            defaultHandleNodeListFromRecord(gameNodes, isEmptyRandom, null)
        } else {
            val handleResult = preHandleNodeList(gameNodes, isEmptyRandom)

            if (handleResult != null && 1 == handleResult.size && true == handleResult[0]?.isPlaceholderNode()) {
                defaultHandleNodeListFromRecord(gameNodes, isEmptyRandom, null)
            } else {
                handleResult
            }
        }

        if (pickTargetNodeList == null) {
            callBack?.invoke(false, false, "", "", -1, "", -1F, null)
        } else if (1 == pickTargetNodeList.size) {
            // A single candidate is returned without probing, with delay 0. Its entry is
            // dereferenced with !!.
            callBack?.invoke(true, false, pickTargetNodeList[0]!!.node_name, pickTargetNodeList[0]!!.public_ip, pickTargetNodeList[0]!!.udpIngPort, pickTargetNodeList[0]!!.support_protocol, 0f, pickTargetNodeList[0])
        } else {
            // execNodeListSpeedTest reports the IP before the name, while callBack takes the name
            // before the IP, hence the reordering here.
            execNodeListSpeedTest(pickTargetNodeList, JyAccSpeedPingType.UdpNeedAddNodeDelay, udPingZoneName, null, null) { successFlag, minIp, minName, port, protocol, nodeDelay, selNode, _ ->
                callBack?.invoke(successFlag, false, minName, minIp, port, protocol, nodeDelay, selNode)
            }
        }
    }

    /**
     * Probes every node in the list, up to the pool size in parallel, and runs the finish step
     * once as many results have arrived as the list has entries. Each node gets 2 probes by
     * default, and a given zone name becomes the single area in UDP probes.
     */
    fun execNodeListSpeedTest(gameNodes: MutableList<JyAccNodeBean.Node?>?, speedPingType: JyAccSpeedPingType, udPingZoneName: String? = null, sendPkgCount: Int? = null, allNodeSpeedCallBack: ((HashMap<Float, MutableList<String>>, HashMap<Float, MutableList<String>>, HashMap<String, Float>, HashMap<String, Float>, HashMap<String, JyAccNodeBean.Node>) -> Unit)? = null, minimumDelayCallBack: ((Boolean, String, String, Int, String, Float, JyAccNodeBean.Node?, MutableList<String>?) -> Unit)? = null) {
        if (gameNodes == null || gameNodes.isEmpty()) {
            allNodeSpeedCallBack?.invoke(HashMap(), HashMap(), HashMap(), HashMap(), HashMap())
            minimumDelayCallBack?.invoke(false, "", "", -1, "", -1F, null, null)
            return
        }

        var i = 0
        val hasCallBack = AtomicBoolean()
        var finishCount = 0
        // Resets the shared run state. The start time is what startTime returns.
        testStartTime = System.currentTimeMillis()
        speedMap.clear()
        delayMap.clear()
        lostRateMap.clear()

        for (item in gameNodes) {
            // Each probe is tagged nodeIpPing<index>-<ip> and runs on the acc pool, so
            // stopAccPingCoreTask cancels these probes.
            execNetworkDelayAndLost(
                JYAccSDK.getInstance()?.application, "nodeIpPing${i++}-${item?.public_ip}", speedPingType, item?.public_ip.toString(), item?.udpIngPort ?: -1, sendPkgCount
                    ?: 2, if (udPingZoneName.isNullOrBlank()) null else mutableListOf(udPingZoneName), true, pingCallBack = object : TransportPingListener() {
                    override fun onOnceResult(obj: JyAccTransportObj?) {
                        // A null object is the start message. Only results are counted.
                        if (obj == null) return

                        val nodeIp = item?.public_ip.toString()
                        if (obj.isSuccess) {
                            // speedMap and delayMap both take the received delay (delayAvg). A failed node is
                            // stored as 9999 ms and 100% loss.
                            speedMap[nodeIp] = obj.delayAvg
                            delayMap[nodeIp] = obj.delayAvg
                            lostRateMap[nodeIp] = obj.lostRate
                        } else {
                            speedMap[nodeIp] = 9999F
                            delayMap[nodeIp] = 9999F
                            lostRateMap[nodeIp] = 100F
                        }

                        // Completion counts the results received against the list length. Nodes
                        // that share a public_ip write to one map key. hasCallBack lets the finish
                        // step run once even if more results arrive after the count is reached.
                        finishCount += 1
                        if (finishCount >= gameNodes.size && !hasCallBack.getAndSet(true)) {
                            handleNodeListSpeedTestFinish(gameNodes, speedMap, delayMap, lostRateMap, allNodeSpeedCallBack, minimumDelayCallBack)
                        }
                    }
                })
        }
    }

    /**
     * Builds the summary for execNodeListSpeedTest inside AccHelper.execTask. It maps each IP to
     * its node, groups the IPs by loss rate and by delay, and then finds the lowest-delay node
     * among those that answered.
     */
    private fun handleNodeListSpeedTestFinish(
        gameNodes: MutableList<JyAccNodeBean.Node?>,
        speedMap: HashMap<String, Float>,
        delayMap: HashMap<String, Float>,
        lostRateMap: HashMap<String, Float>,
        allNodeSpeedCallBack: ((HashMap<Float, MutableList<String>>, HashMap<Float, MutableList<String>>, HashMap<String, Float>, HashMap<String, Float>, HashMap<String, JyAccNodeBean.Node>) -> Unit)?,
        minimumDelayCallBack: ((Boolean, String, String, Int, String, Float, JyAccNodeBean.Node?, MutableList<String>?) -> Unit)?
    ) {
        AccHelper.getInstance().execTask("handleNodeListSpeedTestFinish", false) {
            val nodeMap = HashMap<String, JyAccNodeBean.Node>()
            for (node in gameNodes) {
                // Nodes that share a public_ip collapse into the last one in the list.
                if (node != null) nodeMap[node.public_ip.toString()] = node
            }

            // Group node ips by loss rate and by delay
            val lostRateGroup = HashMap<Float, MutableList<String>>()
            // Example: loss {a: 0, b: 100, c: 0} groups to {0: [a, c], 100: [b]}. Order within a
            // group follows HashMap iteration.
            for ((nodeIp, lostRate) in lostRateMap) lostRateGroup.getOrPut(lostRate) { mutableListOf() }.add(nodeIp)
            val delayGroup = HashMap<Float, MutableList<String>>()
            for ((nodeIp, delay) in delayMap) delayGroup.getOrPut(delay) { mutableListOf() }.add(nodeIp)

            allNodeSpeedCallBack?.invoke(lostRateGroup, delayGroup, speedMap, lostRateMap, nodeMap)

            // Any IP with loss at or above 100 is listed as timed out.
            val timeoutIpList = lostRateMap.filter { it.value >= 100F }.keys.toMutableList()
            // IPs still at 9999 ms are left out of the minimum. Example: {a: 30, b: 9999, c: 45}
            // picks a. If every node failed, the entry is null and the callback reports false with
            // -1.
            val minDelayEntry = delayMap.filter { it.value < 9999F }.minByOrNull { it.value }
            val minDelayNode = if (minDelayEntry == null) null else nodeMap[minDelayEntry.key]

            minimumDelayCallBack?.invoke(minDelayEntry != null, minDelayEntry?.key ?: "", minDelayNode?.node_name ?: "", minDelayNode?.udpIngPort ?: -1, minDelayNode?.support_protocol ?: "", minDelayEntry?.value ?: -1F, minDelayNode, timeoutIpList)
        }
    }

    /**
     * Finish of the per-node ping test (NodePingListener): NodePingSorter ranks the keys by ping
     * time off the main thread; the fastest answering node goes to onComplete, no answering node
     * to onFail. Both get copies of the maps.
     */
    @JvmName("handleNodePingListFinish")
    internal fun handleNodeListSpeedTestFinish(
        nodes: List<JyAccNodeBean.Node>,
        speedTimeMap: HashMap<String, Float>,
        pingTimeMap: HashMap<String, Float>,
        nodeMap: HashMap<String, JyAccNodeBean.Node>,
        onComplete: (List<JyAccNodeBean.Node>, ConcurrentHashMap<String, Float>, ConcurrentHashMap<String, Float>, ConcurrentHashMap<String, JyAccNodeBean.Node>, Any?) -> Unit,
        onFail: (String?, String?, String?, Boolean?, List<JyAccNodeBean.Node>?, ConcurrentHashMap<String, Float>?, ConcurrentHashMap<String, Float>?, ConcurrentHashMap<String, JyAccNodeBean.Node>?) -> Unit,
    ) {
        // Both overloads of handleNodeListSpeedTestFinish erase to the same JVM signature: a List,
        // three HashMaps, and a five- and an eight-argument function. That is why this one is
        // exported as handleNodePingListFinish.
        AccHelper.getInstance().execTask("handleNodeListSpeedTestFinish", false,
            NodePingSorter(this, nodes, speedTimeMap, pingTimeMap, nodeMap, null) { isSuccess, nodeName, nodeIp, _, nodeMode, _, selectNode, _ ->
                if (isSuccess) {
                    onComplete(nodes, ConcurrentHashMap(speedTimeMap), ConcurrentHashMap(pingTimeMap), ConcurrentHashMap(nodeMap), selectNode)
                } else {
                    onFail(nodeIp, nodeName, nodeMode, false, nodes, ConcurrentHashMap(speedTimeMap), ConcurrentHashMap(pingTimeMap), ConcurrentHashMap(nodeMap))
                }
            })
    }

    /**
     * Returns a score from 1 to 100. The base value is a straight-line interpolation inside the
     * tier that holds the delay, plus a random offset of -5..5. Any result at or below 0 is
     * replaced by a random 1..10. Example: 75 ms falls in the 50–100 tier, (75−50)/50 = 0.5, and
     * 0.5 × (80−65) = 7.5 truncates to 7, so the score is 73 before the offset.
     */
    fun getCalcPromotion(delay: Int): Int {
        AccLogger.getInstance().writeLog("==============>JyAccSpeedTest getCalcPromotion: delay=${delay}", true)
        var result = 0
        // A delay of 0 or less skips the tiers and always ends in the 1..10 fallback. A delay
        // above 300 matches no tier, keeps 0 plus the offset, and ends at 1..5 or in the fallback.
        if (delay > 0) {
            try {
                val allCalcTiers = arrayOf(calcTier1, calcTier2, calcTier3, calcTier4, calcTier5)
                for (calcTier in allCalcTiers) {
                    val tierStartMs = calcTier[0]
                    val tierEndMs = calcTier[1]
                    // Tiers share their end points and the loop stops at the first match, so
                    // exactly 50 ms goes to the first tier and scores 80.
                    if (delay <= tierEndMs && tierStartMs <= delay) {
                        val tierStartRate = calcTier[2]
                        val tierDivRate = (delay - tierStartMs) / (tierEndMs - tierStartMs).toFloat()
                        // Edge case: 300 ms gives a ratio of 1.0 and 20 − 20 = 0, so only a
                        // positive offset keeps it out of the fallback.
                        result = tierStartRate - (tierDivRate * (tierStartRate - calcTier[3])).toInt()
                        break
                    }
                }
                AccLogger.getInstance().writeLog("==============>JyAccSpeedTest getCalcPromotion ==>calc promotion: ${result}", true)
                var randomVal = (-5..5).random()
                result += randomVal
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (result <= 0) {
            result = (1..10).random()
        }

        AccLogger.getInstance().writeLog("==============>JyAccSpeedTest getCalcPromotion ==>result promotion: ${result}", true)
        return result;
    }

    /**
     * Affects only UDP probes started after this call, through udpDelay's bindNetwork call.
     */
    fun setPingMobileNetwork(isSetPingMobileNetwork: Boolean) {
        pingMobileNetwork = if (isSetPingMobileNetwork) AccLogger.getInstance().mobileNetwork else null
        AccLogger.getInstance().writeLog("==============>JyAccSpeedTest setPingMobileNetwork isSetPingMobileNetwork:${isSetPingMobileNetwork}, pingMobileNetwork:${pingMobileNetwork}", false)
    }

    /**
     * shutdownNow interrupts running probes and drops queued ones, whose listeners then never get
     * a result. The next acc ping creates a new pool.
     */
    fun stopAccPingCoreTask() {
        try {
            accPingExecutor?.shutdownNow()
        } catch (e: Exception) {

        }
        accPingExecutor = null
        AccLogger.getInstance().writeLog(LogTag + "=========>已经清理AccPing操作", false)
    }

    /**
     * Works like stopAccPingCoreTask, but for the once pool.
     */
    fun stopOncePingCoreTask() {
        try {
            oncePingExecutor?.shutdownNow()
        } catch (e: Exception) {

        }
        oncePingExecutor = null
        AccLogger.getInstance().writeLog(LogTag + "=========>已经清理OncePing操作", false)
    }

    /**
     * Appends one acceleration outcome for accNodeIp to the history that
     * defaultHandleNodeListFromRecord reads, using the same 24-hour reset, then updates
     * JyAccNodeSuccessRecord. A success appends the IP for the game and area, and a failure calls
     * checkDelAccSuccessInfo for them. A blank IP records nothing, and exceptions are printed and
     * swallowed.
     */
    @JvmOverloads
    fun execRecordNodeAccResult(gameId: Int?, areaId: Int?, accNodeIp: String?, isAccSuccess: Boolean, recordKey: String? = null) {
        try {
            if (accNodeIp.isNullOrBlank()) return
            var resultBean = JyAccNodeResultRecord.readAccNodeResultRecord(recordKey)
            if (null == resultBean) resultBean = JyAccNodeResultRecord()

            if (System.currentTimeMillis() - resultBean.recordTimestamp > (24 * 60 * 60 * 1000L)) {
                JyAccNodeResultRecord.deleteAccNodeResultRecord(recordKey)
                resultBean = JyAccNodeResultRecord()
            }

            val recordHashMap: HashMap<String , MutableList<JyAccNodeResultRecord.JyAccNodeResultBean>?> = resultBean.recordHashMap
            var itemResultList = recordHashMap[accNodeIp]
            // A null or empty list is replaced by a new one, and the new result goes last, so the
            // lists stay oldest-first.
            if (null == itemResultList || itemResultList.isEmpty()) itemResultList = mutableListOf()

            itemResultList.add(JyAccNodeResultRecord.JyAccNodeResultBean(System.currentTimeMillis(), isAccSuccess))
            recordHashMap[accNodeIp] = itemResultList
            JyAccNodeResultRecord.saveAccNodeResultRecord(resultBean, recordKey)

            if (isAccSuccess) {
                JyAccNodeSuccessRecord.appendAccSuccessInfo(gameId, areaId, accNodeIp)
            } else {
                JyAccNodeSuccessRecord.checkDelAccSuccessInfo(gameId, areaId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the system ping binary with sendPackagesNum echo requests one second apart, then parses
     * its summary lines. The call blocks its pool thread while ping runs.
     */
    private fun icmpPing(context: Context?, tag: String?, ip: String, sendPackagesNum: Int, pingCallBack: OnJyAccPingListener?) {
        try {
            // The start message goes out before the process is launched.
            dispatchPingResult(context, pingCallBack, null)

            var process: Process? = null
            try {
                // If exec throws, process stays null and the branch below reports the failure with
                // -2.
                process = Runtime.getRuntime().exec(arrayOf("ping", "-c", sendPackagesNum.toString(), "-i", "1", ip))
            } catch (e: Exception) {
                AccLogger.getInstance().writeLog("QyAccPingTest==>=======IcmpPing $ip ====>ping exception:${e.message ?: e.toString()}", false)
            }

            var line: String? = null
            var notReceivePackageCount = 0L
            var jitter = -1f
            var lostRate = -1f
            var delayAvg = -1f
            var delayMin = -1f
            var delayMax = -1f

            if (process != null && process.inputStream != null) {
                val buf = BufferedReader(InputStreamReader(process.inputStream))
                try {
                    while ((buf.readLine().also { line = it }) != null) {
                        line = line!!.lowercase()
                        AccLogger.getInstance().writeLog("QyAccPingTest==>=======IcmpPing $ip ====>line: $line", false)
                        // Example: "4 packets transmitted, 3 received, 25% packet loss, time
                        // 3004ms" reads 3 received, so notReceivePackageCount is 1. lostRate is
                        // 25, taken from the text between the last comma and "packet loss".
                        if (line!!.contains("received")) {
                            val used = line!!.substring(0, line!!.indexOf("received"))
                            val used1 = used.substring(used.lastIndexOf(",") + 1, used.length)
                            notReceivePackageCount = sendPackagesNum - used1.trim().toLong()
                        }

                        if (line!!.contains("packet loss")) {
                            val used = line!!.substring(0, line!!.indexOf("packet loss"))
                            val used1 = used.substring(used.lastIndexOf(",") + 1, used.length)
                            lostRate = used1.replace("%", "").trim().toFloat()
                        }

                        // rtt min/avg/max/mdev = a/b/c/d ms
                        if (line!!.contains("avg")) {
                            // Only the part from "=" onward is split, so the slashes in the label
                            // are skipped. For example, "= 10.1/12.3/15.0/1.2 ms" gives min 10.1,
                            // avg 12.3, max 15.0 and jitter 1.2.
                            val used = if (line!!.indexOf("=") >= 0) line!!.substring(line!!.indexOf("=")) else null
                            if (used != null && !used.isBlank() && used.contains("/")) {
                                val strArr = used.split("/")
                                if (strArr.isNotEmpty()) delayMin = strArr[0].replace("=", "").trim().toFloat()
                                if (strArr.size >= 2) delayAvg = strArr[1].toFloat()
                                if (strArr.size >= 3) delayMax = strArr[2].toFloat()
                                if (strArr.size >= 4) jitter = strArr[3].replace("ms", "").trim().toFloat()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse error stops the reading, but values already parsed are kept.
                    AccLogger.getInstance().writeLog("QyAccPingTest==>=======IcmpPing $ip ====>read exception:${e.message ?: e.toString()}", false)
                } finally {
                    try {
                        buf.close()
                    } catch (e: Exception) {
                    }
                    // The ping process is destroyed whether or not reading finished.
                    process.destroy()
                }

                // Success needs both the loss line and the rtt line. If no rtt line was parsed,
                // delayAvg stays -1 and the result is a failure with 9999 ms and 100% loss,
                // whatever loss value was read.
                val isTrue = lostRate > -1 && delayAvg > -1
                AccLogger.getInstance().writeLog("QyAccPingTest==>=======IcmpPing $ip ====>$isTrue==>$tag==>延时: $delayAvg 丢包: $lostRate 最低延时: $delayMin 最高延时: $delayMax 延时波动: $jitter", false)
                // Here the average delay fills both delay arguments, unlike udpPing, which puts
                // the total first.
                val transportObj = JyAccTransportObj(
                    isTrue,
                    sendPackagesNum.toLong(),
                    if (isTrue) delayAvg else 9999F,
                    if (isTrue) notReceivePackageCount else sendPackagesNum.toLong(),
                    if (isTrue) delayAvg else 9999F,
                    if (isTrue) lostRate else 100F,
                    delayMin,
                    delayMax,
                    jitter,
                    tag
                )
                dispatchPingResult(context, pingCallBack, transportObj)
            } else {
                AccLogger.getInstance().writeLog("QyAccPingTest==>=======IcmpPing $ip ====>error", false)
                // The process could not be started or gave no output stream. The failure carries
                // 9999 in every delay field and -2 as its second argument.
                dispatchPingResult(context, pingCallBack, JyAccTransportObj(
                    false,
                    -2L,
                    9999F,
                    -1L,
                    9999F,
                    100F,
                    9999F,
                    9999F,
                    9999F,
                    tag
                ))
            }
        } catch (e: Exception) {
            AccLogger.getInstance().writeLog("QyAccPingTest==>=======IcmpPing $ip ====>err:${e.message ?: e.toString()}", false)
            dispatchPingResult(context, pingCallBack, JyAccTransportObj(
                false,
                -1L,
                9999F,
                -1L,
                9999F,
                100F,
                9999F,
                9999F,
                9999F,
                tag
            ))
        }
    }

    /**
     * Sends sendPackagesNum probes one after another: TCP connects for Tcp, udpDelay otherwise.
     * Each probe returns a delay or -1 for a loss, and the method reports the average over
     * answered probes and the loss percentage.
     */
    private fun udpPing(context: Context?, tag: String?, speedPingType: JyAccSpeedPingType, ip: String, port: Int, sendPackagesNum: Int, udPingZoneList: MutableList<String>?, pingCallBack: OnJyAccPingListener?) {
        var loop = 0

        try {
            dispatchPingResult(context, pingCallBack, null)

            var lostCount: Long = 0
            var sendCount: Long = 0
            var allDelay = 0F

            val pingDelayList: MutableList<Long> = ArrayList()
            // Each probe times out after about 1 s, so an unreachable node takes roughly
            // sendPackagesNum seconds.
            while (loop < sendPackagesNum) {
                val speedDelayMills = if (speedPingType == JyAccSpeedPingType.Tcp) tcpPingDelay(port, ip) else udpDelay(ip, port, udPingZoneList, speedPingType)
                pingDelayList.add(speedDelayMills)

                loop += 1
            }

            for (item in pingDelayList) {
                sendCount += 1
                if (item == -1L) lostCount++
                else allDelay += item.toFloat()
            }

            // Reached only when sendPackagesNum is 0 or less, because every loop pass adds one
            // entry.
            if (sendCount == 0L) {
                dispatchPingResult(context, pingCallBack, JyAccTransportObj(
                    false,
                    sendPackagesNum.toLong(),
                    9999F,
                    sendPackagesNum.toLong(),
                    9999F,
                    100F,
                    tag = tag
                ))
                return
            }

            val receiveCount = sendCount - lostCount
            // When every probe is lost, the failure has the same shape as the no-send case.
            if (receiveCount == 0L) {
                dispatchPingResult(context, pingCallBack, JyAccTransportObj(
                    false,
                    sendPackagesNum.toLong(),
                    9999F,
                    sendPackagesNum.toLong(),
                    9999F,
                    100F,
                    tag = tag
                ))
                return
            }

            // Example: delays 20, -1, 30, 40 give sendCount 4, lostCount 1 and allDelay 90, so the
            // average is 90/3 = 30 ms and the loss is 25%.
            val averageDelay = allDelay / receiveCount.toFloat()
            val lossPercent = (lostCount.toFloat() / sendCount.toFloat()) * 100
            AccLogger.getInstance().writeLog("QyAccPingTest==>$ip:$port====>($speedPingType)====>$tag==>延时: $averageDelay 丢包: $lossPercent", false)
            // On success, the total delay allDelay goes in the third argument and the average in
            // the fifth.
            dispatchPingResult(context, pingCallBack, JyAccTransportObj(
                true,
                sendCount,
                allDelay,
                lostCount,
                averageDelay,
                lossPercent,
                tag = tag
            ))
        } catch (e: Exception) {
            AccLogger.getInstance().writeLog("QyAccPingTest==>$ip:$port====>($speedPingType)====>err:${e.message ?: e.toString()}", false)
            // An exception during the probes reports -1 as the second and fourth arguments.
            dispatchPingResult(context, pingCallBack, JyAccTransportObj(
                false,
                -1L,
                9999F,
                -1L,
                9999F,
                100F,
                tag = tag
            ))
        }
    }

    /** A ping's start (null) or its result, delivered through the listener's two callbacks. */
    private fun OnJyAccPingListener.onOnceResult(obj: JyAccTransportObj?) {
        if (obj == null) {
            onStart()
            return
        }
        // The score comes from the truncated average, computed here on the main thread. Failures
        // carry 9999 and so fall into the above-300 case of getCalcPromotion.
        result(obj.isSuccess, obj.pingCount, obj.delayCount, obj.lostCount, obj.delayAvg, obj.lostRate,
            getCalcPromotion(obj.delayAvg.toInt()), obj.delayMin, obj.delayMax, obj.delayMdev, obj.tag)
    }

    /**
     * Posts to the main looper, so listeners always run on the main thread, whichever thread ran
     * the probe. A new Handler is made for each call. A probe's start and result messages are sent
     * from one thread to one looper, so they arrive in that order. A null context or listener
     * drops the message without notice.
     */
    private fun dispatchPingResult(context: Context?, pingCallBack: OnJyAccPingListener?, transportObj: JyAccTransportObj?) {
        if (context == null || null == pingCallBack) return

        // what == 0: ping started, what == 1: ping result in obj
        val handler: Handler = object : Handler(context.mainLooper) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) pingCallBack.onOnceResult(msg.obj as JyAccTransportObj)
                else pingCallBack.onOnceResult(null)
            }
        }

        val msg = Message.obtain()
        msg.what = if (transportObj == null) 0 else 1
        if (transportObj != null) msg.obj = transportObj
        handler.sendMessage(msg)
    }

    /**
     * Sends one UDP probe of the given kind and returns the delay in ms. It returns -1 when
     * sending, receiving or parsing throws, and types with no branch here return -1 without
     * sending. The socket is closed in finally on every path, and closing it again there does no
     * harm.
     */
    @Throws(SocketException::class)
    private fun udpDelay(ip: String, port: Int, udPingZoneList: MutableList<String>?, speedPingType: JyAccSpeedPingType): Long {
        val udpDatagramSocket = DatagramSocket()
        var speedDelayMills: Long = -1
        try {
            // Hands pingMobileNetwork, set through setPingMobileNetwork, to AccHelper for binding
            // the socket.
            AccHelper.getInstance().bindNetwork(pingMobileNetwork, udpDatagramSocket) {
                AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing bind network", false)
            }

            // A receive that waits longer than this throws, is caught below and counts as a lost
            // probe.
            udpDatagramSocket.soTimeout = 1000
            val requestTime = System.currentTimeMillis()
            when (speedPingType) {
                JyAccSpeedPingType.UdpPure -> {
                    // The payload is the send time as decimal text. The reply's content is
                    // ignored, and the delay is the plain round trip.
                    val pingData: ByteArray = requestTime.toString().toByteArray()
                    val requestPacket = DatagramPacket(pingData, pingData.size, InetAddress.getByName(ip), port)
                    udpDatagramSocket.send(requestPacket)
                    val buf = ByteArray(10240)
                    val responsePacket = DatagramPacket(buf, buf.size)
                    udpDatagramSocket.receive(responsePacket)
                    udpDatagramSocket.close()
                    AccLogger.getInstance().logMessage(LogTag + "$ip:$port====>($speedPingType)UdpPing发送完数据")
                    val responseTime = System.currentTimeMillis()
                    speedDelayMills = responseTime - requestTime
                }

                JyAccSpeedPingType.UdpNeedAddNodeDelay, JyAccSpeedPingType.UdpNotAddNodeDelay -> {
                    val pingJsonObj = JSONObject()
                    pingJsonObj.put("data", requestTime)
                    // NeedAddNodeDelay asks for per-area delays, using the single area "default"
                    // when no zone is given. NotAddNodeDelay sends fdelay_only instead.
                    if (speedPingType == JyAccSpeedPingType.UdpNeedAddNodeDelay) pingJsonObj.put("areas", JSONArray(JsonUtil.toJson(if (udPingZoneList.isNullOrEmpty()) mutableListOf("default") else udPingZoneList)))
                    else pingJsonObj.put("fdelay_only", true)
                    AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing发送数据: $pingJsonObj", true)
                    val pingData: ByteArray = pingJsonObj.toString().toByteArray()
                    val requestPacket = DatagramPacket(pingData, pingData.size, InetAddress.getByName(ip), port)
                    udpDatagramSocket.send(requestPacket)
                    val buf = ByteArray(64 * 1024 + 1)
                    val responsePacket = DatagramPacket(buf, buf.size)
                    udpDatagramSocket.receive(responsePacket)
                    val dataJsonStr = String(responsePacket.data, responsePacket.offset, responsePacket.length)
                    AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing接收数据: $dataJsonStr", true)
                    val speedDelayBean = JsonUtil.fromJson(dataJsonStr, JyAccSpeedDelayBean::class.java, null)
                    udpDatagramSocket.close()
                    if (null != speedDelayBean && speedDelayBean.data != null) {
                        // The delay is measured from the time echoed in the reply, not the local
                        // send time, so a reply to an earlier probe gives a larger value.
                        val requestTimeVal: Long = speedDelayBean.data!!.toLong()
                        speedDelayMills = System.currentTimeMillis() - requestTimeVal
                        // An area delay is added only when the echo matches this probe's own send
                        // time. Example: a 40 ms round trip with reply delays [hk: 15, default:
                        // 25] gives 55 for zone hk and 65 for zone jp, which falls back to
                        // default. With no matching entries it stays 40.
                        if (speedPingType == JyAccSpeedPingType.UdpNeedAddNodeDelay && requestTimeVal == requestTime) {
                            val areaName = if (udPingZoneList.isNullOrEmpty()) "default" else udPingZoneList[0]
                            var specificDelay: Int = -1
                            var defaultDelay: Int = 0
                            val delayList = speedDelayBean.delay

                            delayList?.forEach {
                                if (it?.delay != null) {
                                    if (it.area == areaName) specificDelay = it.delay
                                    if (it.area == "default") defaultDelay = it.delay
                                }
                            }

                            if (specificDelay < 0) specificDelay = defaultDelay
                            if (specificDelay < 0) specificDelay = 0

                            AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing处理数据: ==>speedDelayMills: $speedDelayMills ==>nodeSpeedDelay: $specificDelay", true)
                            speedDelayMills += specificDelay
                        } else {
                            AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing处理数据: ==>speedDelayVal: $speedDelayMills", true)
                            udpDatagramSocket.close()
                        }
                    } else {
                        // A reply that does not parse into a bean with data falls back to the
                        // local round trip.
                        speedDelayMills = System.currentTimeMillis() - requestTime
                    }
                }

                JyAccSpeedPingType.UdpEncryptedNodeDelay -> {
                    val sendDataJsonObj = JSONObject()
                    sendDataJsonObj.put("time", requestTime)
                    sendDataJsonObj.put("ip", ip)
                    // The JSON {time, ip} is encoded by CryptoFactory and framed behind the 6-byte
                    // header below.
                    val pingData: ByteArray = CryptoFactory.getInstance().encode(sendDataJsonObj.toString())
                    val pingPacket = ByteArray(6 + pingData.size)
                    // The length is stored as a Short and written as two bytes, high byte first.
                    val dataLength = pingData.size.toShort()
                    var ti = 0
                    // Header: 0, 'n', ']', 3, then the payload length as two big-endian bytes
                    pingPacket[ti++] = 0.toByte()
                    pingPacket[ti++] = 'n'.code.toByte()
                    pingPacket[ti++] = ']'.code.toByte()
                    pingPacket[ti++] = 3.toByte()
                    pingPacket[ti++] = (dataLength.toInt() shr 8).toByte()
                    pingPacket[ti++] = (dataLength.toInt() and 0xFF).toByte()

                    System.arraycopy(pingData, 0, pingPacket, 6, pingData.size)
                    var packetDataStr = ""
                    pingPacket.forEach { packetDataStr += "$it," }
                    AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing发送数据: $sendDataJsonObj ==>packetDataStr: $packetDataStr", true)
                    val requestPacket = DatagramPacket(pingPacket, pingPacket.size, InetAddress.getByName(ip), port)
                    udpDatagramSocket.send(requestPacket)
                    val buf = ByteArray(64 * 1024 + 1)

                    val responsePacket = DatagramPacket(buf, buf.size)
                    udpDatagramSocket.receive(responsePacket)

                    val responseTime = System.currentTimeMillis()

                    var receiveDataStr = ""
                    // Copies only the received bytes out of the 64 KB + 1 buffer before decoding.
                    val receiveData: ByteArray = responsePacket.data.copyOfRange(responsePacket.offset, responsePacket.offset + responsePacket.length)
                    receiveData.forEach { receiveDataStr += "$it," }
                    val dataJsonStr = CryptoFactory.getInstance().decode(receiveData)
                    AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>($speedPingType)UdpPing接收数据: $receiveDataStr ==>resultDataStr: $dataJsonStr", true)
                    // An empty or unparsable decoded reply still counts as an answer. Without a
                    // usable time field, the delay falls back to the local round trip.
                    val jsonObj = if (dataJsonStr.isNullOrBlank()) null else try {
                        JSONObject(dataJsonStr)
                    } catch (e: Exception) {
                        JsonUtil.recordException(e)
                        e.printStackTrace()
                        null
                    }

                    udpDatagramSocket.close()
                    // With a time field, the delay runs from the echoed value to the moment of
                    // receipt.
                    speedDelayMills = if (jsonObj == null || !jsonObj.has("time")) (responseTime - requestTime) else (responseTime - jsonObj.optLong("time"))
                }
                else -> {}
            }
        } catch (e: Exception) {
            AccLogger.getInstance().logMessage("${LogTag}$ip:$port====>($speedPingType)UdpPing接收Exception: ${e.message ?: e.toString()}")
            // Any failure in the probe, including the receive timeout, yields -1 so udpPing counts
            // it as lost.
            speedDelayMills = -1
        } finally {
            try {
                udpDatagramSocket.close()
            } catch (e: Exception) {

            }
        }

        return speedDelayMills
    }


    /**
     * Measures the TCP connect time to ip:port with a 1 s timeout, close included, and sends no
     * data. It returns -1 on failure or timeout.
     */
    private fun tcpPingDelay(port: Int, ip: String): Long {
        var socket: Socket? = null
        var result: Long = -1
        try {
            val requestTime = System.currentTimeMillis()
            socket = Socket()
            AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>TcpPing连接开始", false)
            socket.connect(InetSocketAddress(ip, port), 1000)
            if (socket.isConnected) {
                AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>TcpPing连接成功", false)
                try {
                    socket.close()
                } catch (e: Exception) {
                }
                val responseTime = System.currentTimeMillis()
                result = responseTime - requestTime
                return result
            } else {
                AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>TcpPing连接失败", false)
            }
        } catch (e: Exception) {
            AccLogger.getInstance().writeLog("${LogTag}$ip:$port====>TcpPing连接Err: ${e.message ?: e.toString()}", false)
            // A refused or timed-out connect ends up here and counts as a lost probe in udpPing.
            return -1
        }
        try {
            socket?.close()
        } catch (e: Exception) {
        }
        return result
    }
}
