/*
 * Runs multi-hop node latency probes: a host supplies and decrypts a node list, a native ping
 * client measures it, and the parsed result drives a shared load status that is reported to
 * listeners. Each instance wraps one JyAccPingToolClient under a fixed flag, while the companion
 * keeps one lazily built instance plus all run state, guarded by multiLinkHopLock. A normal or
 * forced load goes through loadMultiLinkMultiHopNodePingInternal, which asks the host for nodes
 * and then hops onto a single-thread executor to start the client with a tag. The result handler
 * accepts only the tag of the current run and calls changeMultiLinkHopLoadStatus. Every destroy
 * raises an epoch so callbacks from older runs are dropped, and installHost must be called first
 * or loads end in LoadException.
 */
package com.jy.pingtool.core

import android.content.Context
import android.os.Handler
import com.jy.pingtool.listener.OnJyAccMultiHopTrackEventListener
import com.jy.pingtool.listener.OnJyAccMultiLinkHopListener
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject
import unnamed.NativeLoader

/**
 * 多线路多跳接入
 */
class JyAccMultiLinkHop(
    private val finishCallback: (tag: String, recvReturnStr: String) -> Unit
) {
    /**
     * 连接状态
     */
    enum class JyAccMultiLinkHopLoadStatus {
        /**
         * UnLoad is the starting value of the shared status; LoadStart and IcmpPing count as
         * in-progress states, and any other status ends the current run in
         * changeMultiLinkHopLoadStatus.
         */
        UnLoad,
        LoadStart,
        /**
         * Set when the host's node request reports failure, with text such as "500#$#timeout".
         */
        LoadError,
        /**
         * Set when the host response does not parse, or its node_list is absent or blank.
         */
        LoadEmpty,
        /**
         * Set for a missing host, a ping client that could not be built or initialised, or an
         * exception while handling the node response.
         */
        LoadException,
        IcmpPing,
        /**
         * Set when the parsed ping result is null or blank, when start returns false, or by
         * destroyQyIcmpPingTool for an active run.
         */
        IcmpExecErr,
        /**
         * Reaching this status stamps lastIcmpExecOkMills and consumes the one-shot listener
         * registered through checkMultiLinkHopLoadStatus.
         */
        IcmpExecOk,
    }

    /**
     * Construction throws IllegalStateException when NativeLoader.loadLibrary() returns false, so
     * no instance exists without the native library; checkInitHandleIcmpResult catches this and
     * leaves qyIcmpPingTool null.
     */
    private val proxyClient: JyAccPingToolClient = (if (NativeLoader.loadLibrary()) {
        JyAccPingToolClient(finishCallback)
    } else {
        null
    }) ?: throw IllegalStateException("qyproxy-lib load failed")

    /**
     * Native teardown; destroyQyIcmpPingTool calls stop before this.
     */
    fun destroy() {
        proxyClient.pingToolDeInit(PING_TOOL_FLAG)
    }

    /**
     * Must run once after construction and before start; checkInitHandleIcmpResult discards the
     * instance if this throws.
     */
    fun initial() {
        proxyClient.pingToolInit(PING_TOOL_FLAG)
    }

    /**
     * Returns false without touching the native client when configJson or tag is null or blank; a
     * null key becomes an empty string. The result handler routes results by comparing the tag it
     * receives against the tags passed here.
     */
    fun start(
        configJson: String?,
        tag: String?,
        key: String?
    ): Boolean = if (configJson.isNullOrBlank()
        || tag.isNullOrBlank()
    ) {
        false
    } else {
        proxyClient.pingToolStart(
            configJson,
            tag,
            key.orEmpty(),
            PING_TOOL_FLAG
        )
    }

    fun stop() {
        proxyClient.pingToolStop(PING_TOOL_FLAG)
    }

    /**
     * Run flags, the force request, the status and the epoch are changed under multiLinkHopLock,
     * and listener calls are made after the lock is released.
     */
    companion object {
        /**
         * PENDING means the request waits for the current normal run to end; RUNNING means its
         * forceTag is the only tag whose results are accepted and its listener hears each status
         * change.
         */
        enum class JyAccForceRequestState {
            PENDING,
            RUNNING,
        }

        /**
         * At most one exists, held in forceRequest; its state is flipped from PENDING to RUNNING
         * under the lock when the normal run before it finishes or is skipped.
         */
        data class JyAccForceRequest(
            val forceTag: String,
            val callTag: String,
            val gameId: Int?,
            val zoneId: Int?,
            val listener: OnJyAccMultiLinkHopListener?,
            var state: JyAccForceRequestState,
        )

        /**
         * Read-only access to the installed host for code outside this class.
         */
        internal val bridgeHost: JyAccMultiLinkHopHost?
            get() = qyMultiLinkHopHost

        internal fun bridgeDebugLog(message: String, force: Boolean = false) {
            debugLog(message, force)
        }

        /**
         * Passing null removes the host; later loads then end in LoadException and debug logging
         * stops.
         */
        fun installHost(host: JyAccMultiLinkHopHost?) {
            qyMultiLinkHopHost = host
        }

        /**
         * Applies a status under the lock, then notifies listeners outside it. The whole change is
         * dropped once destroyed, or when a non-null taskDestroyEpoch differs from the current
         * epoch. A RUNNING force request's listener hears the change; on a terminal status that
         * request is cleared, or, with no force request running, the normal run is marked finished
         * and a PENDING request is promoted and started last. Example: a normal run ends with
         * IcmpExecOk while a request is PENDING, so the general callback fires once and the
         * request then starts.
         */
        private fun changeMultiLinkHopLoadStatus(
            newMultiLinkHopLoadStatus: JyAccMultiLinkHopLoadStatus,
            statusReturnStr: String? = null,
            taskDestroyEpoch: Long? = null
        ) {
            // LoadStart and IcmpPing are intermediate, so they neither clear a force request nor
            // end the normal run.
            val isMultiLinkHopInfoLoading =
                arrayOf(JyAccMultiLinkHopLoadStatus.LoadStart, JyAccMultiLinkHopLoadStatus.IcmpPing).contains(newMultiLinkHopLoadStatus)
            var nextForceRequest: JyAccForceRequest? = null
            val forceRequestCallback: OnJyAccMultiLinkHopListener?
            val onMultiLinkHopCb: OnJyAccMultiLinkHopListener?
            val callbackStatus: JyAccMultiLinkHopLoadStatus
            val callbackReturnStr: String?
            val callbackTs: Long
            // Every value the callbacks need is copied inside the lock, so listeners see one
            // consistent snapshot even if another thread changes state right after.
            synchronized(multiLinkHopLock) {
                if (isMultiLinkHopDestroyed) return
                // A task keeps the epoch it started with; e.g. a run launched at epoch 2 whose
                // host reply arrives after a destroy raised the epoch to 3 changes nothing.
                if (taskDestroyEpoch != null && taskDestroyEpoch != multiLinkHopDestroyEpoch) return
                curStatusReturnStr = statusReturnStr
                multiLinkHopLoadStatus = newMultiLinkHopLoadStatus

                // Only a RUNNING request owns the current run; a PENDING one is still waiting and
                // gets no callback here.
                val finishedForceRequest = forceRequest?.takeIf {
                    it.state == JyAccForceRequestState.RUNNING
                }
                forceRequestCallback = finishedForceRequest?.listener
                if (!isMultiLinkHopInfoLoading) {
                    if (finishedForceRequest != null) {
                        forceRequest = null
                    } else {
                        // With no running force request the status belongs to the normal run, so
                        // its flag and tag are cleared, which lets a later normal load proceed
                        // once no force request remains.
                        normalMultiLinkHopRunning = false
                        normalMultiLinkHopTag = null
                        nextForceRequest = forceRequest?.takeIf {
                            it.state == JyAccForceRequestState.PENDING
                        }?.also {
                            it.state = JyAccForceRequestState.RUNNING
                        }
                    }
                }
                if (newMultiLinkHopLoadStatus == JyAccMultiLinkHopLoadStatus.IcmpExecOk) {
                    lastIcmpExecOkMills = System.currentTimeMillis()
                }
                // IcmpExecOk hands the registered listener over and clears the field, so it is
                // told of one success only and must be registered again through
                // checkMultiLinkHopLoadStatus; other statuses leave it in place.
                onMultiLinkHopCb = if (newMultiLinkHopLoadStatus == JyAccMultiLinkHopLoadStatus.IcmpExecOk) {
                    onMultiLinkHopCallback.also {
                        onMultiLinkHopCallback = null
                    }
                } else {
                    onMultiLinkHopCallback
                }
                callbackStatus = multiLinkHopLoadStatus
                callbackReturnStr = curStatusReturnStr
                callbackTs = lastIcmpExecOkMills
            }
            debugLog("==qyIcmpPingTool===changeMultiLinkHopLoadStatus=====>event_callback:$callbackStatus;onMultiLinkHopCallback:${onMultiLinkHopCb}")
            onMultiLinkHopCb?.onMultiLinkHopCallback(
                callbackStatus,
                callbackReturnStr,
                callbackTs,
                false
            )
            // The identity check stops a listener that is both the registered callback and the
            // force request's listener from hearing the same change twice.
            if (forceRequestCallback !== onMultiLinkHopCb && forceRequestCallback != null) {
                forceRequestCallback.onMultiLinkHopCallback(
                    callbackStatus,
                    callbackReturnStr,
                    callbackTs,
                    false
                )
            }
            // A promoted request starts only after both notifications, and reads the current epoch
            // itself.
            nextForceRequest?.let(::startForceRequest)
        }

        /**
         * Passed as the flag to every native client call.
         */
        private const val PING_TOOL_FLAG = "pingtool"

        /**
         * While true, changeMultiLinkHopLoadStatus ignores all changes and late results are
         * dropped; set by destroyQyIcmpPingTool and cleared when a normal load or a RUNNING force
         * request begins.
         */
        private var isMultiLinkHopDestroyed: Boolean = false

        /**
         * Appended to force tags so two requests created in the same millisecond still get
         * different tags.
         */
        private var forceTagSequence: Long = 0L
        /**
         * Raised by each destroy; tasks capture it at launch and compare it on every callback hop.
         */
        private var multiLinkHopDestroyEpoch: Long = 0L

        // 最后成功返回Icmp结果的时间
        private var lastIcmpExecOkMills = 0L

        //当前状态的返回字符串
        private var curStatusReturnStr: String? = null

        // 外部回调监听
        private var onMultiLinkHopCallback: OnJyAccMultiLinkHopListener? = null

        // 测速跟踪监听
        var onMultiHopTrackEventListener: OnJyAccMultiHopTrackEventListener? = null

        private var multiLinkHopLoadStatus =
            JyAccMultiLinkHopLoadStatus.UnLoad

        /**
         * Monitor for the shared run state; every synchronized block in the companion uses this
         * one object.
         */
        private val multiLinkHopLock = Any()
        /**
         * Built by checkInitHandleIcmpResult and used, stopped and cleared only inside
         * pingToolExecutor tasks.
         */
        private var qyIcmpPingTool: JyAccMultiLinkHop? = null
        private var forceRequest: JyAccForceRequest? = null

        /**
         * Volatile because it is read without the lock from executor threads and host callbacks.
         */
        @Volatile
        private var qyMultiLinkHopHost: JyAccMultiLinkHopHost? = null

        /**
         * Normal runs append the epoch, giving tags like "TagForMultiLinkHop-3"; pure tests always
         * use TagForPureExecIcmp unchanged.
         */
        private const val TagForMultiLinkHop = "TagForMultiLinkHop"
        private const val TagForPureExecIcmp = "TagForPureExecIcmp"

        /**
         * Reset to false just before each multi-hop start; the first accepted result sets it, so
         * one start produces at most one status change and one elapsed-time measurement.
         */
        private var loadRetMultiLinkHop = false

        // IcmpPing以后使用的时间
        private var icmpPingUsedMills = 0L

        // 最后保存的IcmpPing地址Json列表
        var lastIcmpIpsJsonAry: JSONArray? = null
            /**
             * Only code in this class replaces the list, each time a decrypted node list with at
             * least one entry arrives.
             */
            private set
        /**
         * True from an accepted normal load until a terminal status, a skip or a destroy; while
         * true no other normal load is accepted.
         */
        private var normalMultiLinkHopRunning: Boolean = false
        /**
         * Tag that normal-run results must match; finishSkippedNormalRun leaves it set, but the
         * running flag must also be true for a match.
         */
        private var normalMultiLinkHopTag: String? = null
        /**
         * Set by the first pure test result so its callback fires once per start.
         */
        private var loadRetPureExecIcmp = false
        /**
         * Replaced by each pure test, so when two tests overlap only the later caller's callback
         * is held.
         */
        private var pureIcmpPingCallback: ((HashMap<String, Float>) -> Unit)? = null

        /**
         * True from the start of destroyQyIcmpPingTool until its executor task finishes; while
         * true, new loads, force requests and repeated destroys are refused.
         */
        private var isDestroyingPingTool: Boolean = false

        /**
         * One daemon thread, so tool creation, starts, pure tests and teardown run in the order
         * they were submitted and never in parallel, and the thread does not keep the process
         * alive.
         */
        private val pingToolExecutor by lazy {
            Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "QyPingTool").apply {
                    isDaemon = true
                }
            }
        }

        /**
         * Logging is silent until a host is installed.
         */
        private fun debugLog(msg: String, forceLog: Boolean = false) {
            qyMultiLinkHopHost?.debugLog(msg, forceLog)
        }

        /**
         * Exceptions from callBack are logged and swallowed, so a task that must report failure
         * has to change the status itself before the exception leaves it.
         */
        private fun executePingTool(action: String, callBack: () -> Unit) {
            pingToolExecutor.execute {
                try {
                    callBack()
                } catch (e: Exception) {
                    debugLog("==qyIcmpPingTool===executePingTool=====>$action err:${e.message ?: e}")
                }
            }
        }

        /**
         * Builds the shared client on first use and reports whether one is available. If the
         * constructor or initial() throws, qyIcmpPingTool stays null and the next call tries
         * again. The lambda passed to the constructor is the result handler for every tag.
         */
        private fun checkInitHandleIcmpResult(): Boolean {
            // Icmp结果解析的
            if (qyIcmpPingTool == null) {
                debugLog("==qyIcmpPingTool===checkInitHandleIcmpResult=====>init")
                qyIcmpPingTool = try {
                    // Result handler: normalises the raw result, then routes by tag to the pure
                    // test callback or, after the destroy and staleness checks, to the status
                    // change and the track listener.
                    JyAccMultiLinkHop { tag, recvReturnStr ->
                        debugLog("==qyIcmpPingTool===checkInitHandleIcmpResult=====>tag:$tag,recvReturnStr:$recvReturnStr")
                        // Holds every ip with a median_delay, including zero and negative values;
                        // -1 values are also collected in the timeout list.
                        val pingResultAllNodeMap = hashMapOf<String, Float>()
                        val pingNodeTimeOutIpAry = arrayListOf<String>()

                        // Returns null for a null or empty array, otherwise a new array holding
                        // the same node objects, edited in place. A node with median_delay above
                        // zero keeps it as delay and loses avg_delay, max_delay, min_delay and
                        // protocol; one with median_delay zero or below is dropped; one without
                        // median_delay is kept and stripped the same way. Example:
                        // {"ip":"a","median_delay":12.5,"avg_delay":13} becomes
                        // {"ip":"a","delay":12.5}. If every node is dropped, an empty array is
                        // returned, not null.
                        fun handleNodeJsonAry(nodeJsonAry: JSONArray?): JSONArray? {
                            var finalNodeJsonAry: JSONArray? = null
                            if (nodeJsonAry != null && nodeJsonAry.length() > 0) {
                                finalNodeJsonAry = JSONArray()
                                for (i in 0 until nodeJsonAry.length()) {
                                    val nodeJsonObj = nodeJsonAry.optJSONObject(i)
                                    if (nodeJsonObj != null) {
                                        // 有 median_delay 的节点，把 ip 和 median_delay 存放到pingResultAllNodeMap
                                        var isTest = true
                                        if (nodeJsonObj.has("median_delay")) {
                                            val ip = nodeJsonObj.optString("ip")
                                            val delay =
                                                nodeJsonObj.optDouble("median_delay").toFloat()
                                            pingResultAllNodeMap.put(ip, delay)
                                            isTest = delay > 0f
                                            if (isTest) {
                                                nodeJsonObj.put("delay", delay)
                                                nodeJsonObj.remove("median_delay")
                                            } else if (-1f == delay) {
                                                if (!pingNodeTimeOutIpAry.contains(ip)) {
                                                    pingNodeTimeOutIpAry.add(ip)
                                                }
                                            }
                                        }
                                        // 测试过后，一些字段要移除
                                        if (isTest) {
                                            // 删除平均、最大、最小延迟值
                                            if (nodeJsonObj.has("avg_delay")) {
                                                nodeJsonObj.remove("avg_delay")
                                            }
                                            if (nodeJsonObj.has("max_delay")) {
                                                nodeJsonObj.remove("max_delay")
                                            }
                                            if (nodeJsonObj.has("min_delay")) {
                                                nodeJsonObj.remove("min_delay")
                                            }
                                            if (nodeJsonObj.has("protocol")) {
                                                nodeJsonObj.remove("protocol")
                                            }
                                        }
                                        // 延迟无效的节点不放入结果
                                        if (!isTest) {
                                            continue
                                        }
                                    }
                                    finalNodeJsonAry.put(nodeJsonObj)
                                }
                            }
                            return finalNodeJsonAry
                        }
                        // Becomes a JSON array of the non-null processed arrays, pingResult first
                        // and pingResult_5G second, so with only a 5G result that one sits at
                        // index 0; it stays null when the raw text does not parse or neither array
                        // is present and non-empty.
                        var finalReturnJsonStr: String? = null
                        parseJsonObj(recvReturnStr)?.also {
                            finalReturnJsonStr = JSONArray().apply {
                                if (it.has("pingResult")) {
                                    handleNodeJsonAry(it.optJSONArray("pingResult"))?.also { nodeJsonAry ->
                                        put(nodeJsonAry)
                                    }
                                }
                                if (it.has("pingResult_5G")) {
                                    handleNodeJsonAry(it.optJSONArray("pingResult_5G"))?.also { nodeJsonAry ->
                                        put(nodeJsonAry)
                                    }
                                }
                            }.takeIf {
                                it.length() > 0
                            }?.toString()
                        }
                        debugLog("==qyIcmpPingTool===checkInitHandleIcmpResult=====>tag:$tag,finalReturnJsonStr:$finalReturnJsonStr")

                        // Pure tests stop here: the callback gets only the delay map, fires for
                        // the first result after each start, and ignores destroy state, staleness
                        // and the track listener.
                        if (tag == TagForPureExecIcmp) {
                            if (!loadRetPureExecIcmp) {
                                loadRetPureExecIcmp = true
                                val callback = pureIcmpPingCallback
                                if (callback != null) {
                                    callback(pingResultAllNodeMap)
                                }
                            }
                            return@JyAccMultiLinkHop
                        }

                        // Passing null checks only the destroyed flag, since the result carries no
                        // epoch.
                        if (isMultiLinkHopTaskDestroyed(null)) {
                            debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>ignore destroyed tag:$tag")
                            return@JyAccMultiLinkHop
                        }

                        // A RUNNING force request takes precedence, and only its forceTag is
                        // accepted; otherwise the tag must equal normalMultiLinkHopTag while a
                        // normal run is flagged. E.g. a late "TagForMultiLinkHop-2" result
                        // arriving after a destroy and a new run at epoch 3 is ignored.
                        val runningForceRequest = synchronized(multiLinkHopLock) {
                            forceRequest?.takeIf { it.state == JyAccForceRequestState.RUNNING }
                        }
                        val isCurrentMultiLinkHopTask = if (runningForceRequest != null) {
                            tag == runningForceRequest.forceTag
                        } else {
                            synchronized(multiLinkHopLock) {
                                normalMultiLinkHopRunning && tag == normalMultiLinkHopTag
                            }
                        }
                        if (!isCurrentMultiLinkHopTask) {
                            debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>ignore stale tag:$tag")
                            return@JyAccMultiLinkHop
                        }

                        curStatusReturnStr = finalReturnJsonStr
                        // Later results for the same start skip the status change but still reach
                        // the track listener below.
                        if (!loadRetMultiLinkHop) {
                            loadRetMultiLinkHop = true
                            // icmpPingUsedMills held the start time and now becomes the elapsed
                            // time; started at 10000 and finished at 12500 gives 2500.
                            icmpPingUsedMills = System.currentTimeMillis() - icmpPingUsedMills

                            // Any non-blank result counts as success, including "[[]]" when
                            // filtering emptied every node array.
                            val changeStatus: JyAccMultiLinkHopLoadStatus
                            if (finalReturnJsonStr.isNullOrBlank()) {
                                // 使用失败
                                changeStatus = JyAccMultiLinkHopLoadStatus.IcmpExecErr
                            } else {
                                // 使用成功
                                changeStatus = JyAccMultiLinkHopLoadStatus.IcmpExecOk
                            }
                            // Reading the current epoch here means only the destroyed flag can
                            // still reject this change.
                            changeMultiLinkHopLoadStatus(
                                changeStatus,
                                curStatusReturnStr,
                                synchronized(multiLinkHopLock) { multiLinkHopDestroyEpoch }
                            )
                        }
                        debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>onMultiHopTrackEventListener:${onMultiHopTrackEventListener}")
                        // Receives the elapsed time measured on the first result, plus all delays
                        // and timed-out ips from this result.
                        onMultiHopTrackEventListener?.onNodeIcmpPingEvent(
                            icmpPingUsedMills,
                            pingResultAllNodeMap,
                            pingNodeTimeOutIpAry
                        )
                    }
                } catch (e: Exception) {
                    debugLog("==qyIcmpPingTool===checkInitHandleIcmpResult=====>new tool err:${e.message ?: e}")
                    null
                }
                // A failed initial() discards the instance so the next check rebuilds it.
                try {
                    qyIcmpPingTool?.initial()
                } catch (e: Exception) {
                    debugLog("==qyIcmpPingTool===checkInitHandleIcmpResult=====>initial err:${e.message ?: e}")
                    qyIcmpPingTool = null
                }
            }
            return qyIcmpPingTool != null
        }

        /**
         * Returns null for null, blank or malformed JSON instead of throwing.
         */
        private fun parseJsonObj(jsonStr: String?): JSONObject? = try {
            if (jsonStr.isNullOrBlank()) {
                null
            } else {
                JSONObject(jsonStr)
            }
        } catch (e: Exception) {
            null
        }

        /**
         * Logs when no host is installed and returns null so callers can report LoadException.
         */
        private fun getHostOrNull(action: String): JyAccMultiLinkHopHost? =
            qyMultiLinkHopHost.also {
                if (it == null) {
                    debugLog("==qyIcmpPingTool===$action=====>JyAccMultiLinkHopHost is null")
                }
            }

        /**
         * For loads that stop early without a status change: clears the normal-run flag under the
         * lock and promotes a PENDING force request, which the caller then starts. The normal tag
         * is left as it was.
         */
        private fun finishSkippedNormalRun(): JyAccForceRequest? = synchronized(multiLinkHopLock) {
            normalMultiLinkHopRunning = false
            forceRequest?.takeIf { it.state == JyAccForceRequestState.PENDING }?.also {
                it.state = JyAccForceRequestState.RUNNING
            }
        }

        /**
         * A null epoch checks only the destroyed flag; a given epoch must also match the current
         * one.
         */
        private fun isMultiLinkHopTaskDestroyed(taskDestroyEpoch: Long?): Boolean {
            return synchronized(multiLinkHopLock) {
                isMultiLinkHopDestroyed || (taskDestroyEpoch != null && taskDestroyEpoch != multiLinkHopDestroyEpoch)
            }
        }

        /**
         * Posts the callback to the main looper when a context is given, otherwise calls it on
         * whichever thread reached this point.
         */
        private fun postPureIcmpResult(
            context: Context?,
            pingResultAllNodeMap: HashMap<String, Float>?,
            errMsg: String?,
            retCallback: ((HashMap<String, Float>?, String?) -> Unit)?
        ) {
            context?.mainLooper?.also {
                Handler(it).post {
                    retCallback?.invoke(pingResultAllNodeMap, errMsg)
                }
            } ?: retCallback?.invoke(pingResultAllNodeMap, errMsg)
        }

        /**
         * Collects the ip of each object in lastIcmpIpsJsonAry into a flat array, empty when no
         * list is stored; optString turns a missing ip into an empty string, which is still added.
         */
        private fun getIcmpIpsJsonAry(): JSONArray {
            val icmpIPAry = JSONArray()
            lastIcmpIpsJsonAry?.also { ipsJsonAry ->
                for (i in 0 until ipsJsonAry.length()) {
                    (ipsJsonAry.get(i) as JSONObject?)?.also { nodeJsonObjFromJsonAry ->
                        nodeJsonObjFromJsonAry.optString("ip")?.also {
                            icmpIPAry.put(it)
                        }
                    }
                }
            }
            return icmpIPAry
        }

        /**
         * Shared body of normal and forced loads. In order it checks destroy state, the host, the
         * success interval and, for normal loads, an ongoing load; then it marks LoadStart and
         * asks the host for nodes. Each later callback step checks taskDestroyEpoch again, so a
         * destroy at any point stops the chain.
         */
        private fun loadMultiLinkMultiHopNodePingInternal(
            callTag: String,
            loadIntervalMills: Long?,
            gameId: Int?,
            zoneId: Int?,
            requestForceLoad: Boolean,
            pingTag: String,
            taskDestroyEpoch: Long
        ): Boolean {
            if (isMultiLinkHopTaskDestroyed(taskDestroyEpoch)) {
                return false
            }
            // A missing host ends the run with LoadException, which also clears the normal-run
            // flag and may start a pending force request.
            val jyAccMultiLinkHopHost = getHostOrNull("loadMultiLinkMultiHopNodePing") ?: run {
                changeMultiLinkHopLoadStatus(
                    JyAccMultiLinkHopLoadStatus.LoadException,
                    "JyAccMultiLinkHopHost is null",
                    taskDestroyEpoch
                )
                return false
            }
            debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>callTag:$callTag;loadIntervalMills:$loadIntervalMills;multiLinkHopLoadStatus:$multiLinkHopLoadStatus;gameId:$gameId;zoneId:$zoneId")
            // Throttle on the last success. E.g. with loadIntervalMills 60000 and a success 20000
            // ms ago the load is skipped; with lastIcmpExecOkMills still 0 the difference is the
            // whole clock value, so the first load always passes. Forced loads pass null and are
            // never throttled.
            if (loadIntervalMills != null && loadIntervalMills > 0L) {
                val curIntervalMills = System.currentTimeMillis() - lastIcmpExecOkMills
                debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>callTag:$callTag;lastIcmpExecOkMills:$lastIcmpExecOkMills, curIntervalMills:$curIntervalMills")
                if (curIntervalMills < loadIntervalMills) {
                    debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>callTag:$callTag;within ${loadIntervalMills} intervalMills, skip")
                    finishSkippedNormalRun()?.let(::startForceRequest)
                    return false
                }
            } else {
                debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>callTag:$callTag; not check intervalMills, continue")
            }
            // Normal loads are also skipped while the status still reads LoadStart or IcmpPing;
            // forced loads go on regardless.
            if (!requestForceLoad) {
                if (arrayOf(
                        JyAccMultiLinkHopLoadStatus.LoadStart,
                        JyAccMultiLinkHopLoadStatus.IcmpPing
                    ).contains(multiLinkHopLoadStatus)
                ) {
                    debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>callTag:$callTag; is loading:$multiLinkHopLoadStatus, skip")
                    finishSkippedNormalRun()?.let(::startForceRequest)
                    return false
                }
            }
            onMultiHopTrackEventListener?.onExecIcmpPingStart("$callTag", gameId, zoneId)
            // Clears the previous result text before the new run reports anything.
            curStatusReturnStr = null
            val reqApiStartMills = System.currentTimeMillis()
            changeMultiLinkHopLoadStatus(
                JyAccMultiLinkHopLoadStatus.LoadStart,
                taskDestroyEpoch = taskDestroyEpoch
            )
            // The success callback receives the raw response and the url used; the failure
            // callback's status code and error become the LoadError text.
            jyAccMultiLinkHopHost.requestMultiHopNodes(
                gameId,
                zoneId,
                { responseStr, nodeHandleUrl ->
                    if (isMultiLinkHopTaskDestroyed(taskDestroyEpoch)) {
                        return@requestMultiHopNodes
                    }
                    onMultiHopTrackEventListener?.onRequestNodeEvent(
                        System.currentTimeMillis() - reqApiStartMills,
                        true,
                        nodeHandleUrl.orEmpty()
                    )
                    // A response that fails to parse gives a null object and falls through to
                    // LoadEmpty; exceptions thrown later in this block end as LoadException with
                    // the raw response in the text.
                    try {
                        val nodeJsonObjOrNull = parseJsonObj(responseStr)
                        // node_list is read as a string and later passed to the host's
                        // decryptNodeList; a response without it counts as empty.
                        val nodeListStr = if (nodeJsonObjOrNull != null && nodeJsonObjOrNull.has("node_list")) {
                            nodeJsonObjOrNull.optString("node_list")
                        } else {
                            null
                        }
                        if (nodeListStr != null && nodeListStr.isNotBlank()) {
                            // Switching to IcmpPing before the hand-off keeps the run marked busy
                            // for overlapping normal loads.
                            changeMultiLinkHopLoadStatus(
                                JyAccMultiLinkHopLoadStatus.IcmpPing,
                                taskDestroyEpoch = taskDestroyEpoch
                            )
                            // Initialisation and decryption run on the single executor thread,
                            // behind any queued start, pure test or teardown.
                            executePingTool("loadMultiLinkMultiHopNodePing") {
                                if (isMultiLinkHopTaskDestroyed(taskDestroyEpoch)) {
                                    return@executePingTool
                                }
                                try {
                                    // 初始化Icmp
                                    if (!checkInitHandleIcmpResult()) {
                                        changeMultiLinkHopLoadStatus(
                                            JyAccMultiLinkHopLoadStatus.LoadException,
                                            "qyIcmpPingTool is null",
                                            taskDestroyEpoch
                                        )
                                        return@executePingTool
                                    }
                                    qyIcmpPingTool?.also {
                                        val nodeListDecryptStr =
                                            jyAccMultiLinkHopHost.decryptNodeList(nodeListStr)
                                        debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop===nodeListDecryptStr:$nodeListDecryptStr")
                                        var startDelayMills = 0L
                                        // A non-blank decrypted string that is not a JSON array
                                        // throws here and ends as LoadException.
                                        val jsonAry =
                                            if (nodeListDecryptStr.isNullOrBlank()) null else JSONArray(
                                                nodeListDecryptStr
                                            )
                                        // With at least one node the list is kept for
                                        // getIcmpIpsJsonAry; if isCurAccSuccess() is also true,
                                        // the node ips go to setDirectDivertIps and the start is
                                        // delayed 1000 ms, otherwise it starts with no delay.
                                        if (jsonAry != null && jsonAry.length() > 0) {
                                            lastIcmpIpsJsonAry = jsonAry
                                            if (jyAccMultiLinkHopHost.isCurAccSuccess()) {
                                                jyAccMultiLinkHopHost.setDirectDivertIps(getIcmpIpsJsonAry())
                                                startDelayMills = 1000L
                                            }
                                        }

                                        // The host may add start parameters to the parsed
                                        // response, and the whole response object, not only
                                        // node_list, becomes the client's config.
                                        val startClientJsonStr = if (nodeJsonObjOrNull != null) {
                                            jyAccMultiLinkHopHost.appendPingToolStartParams(
                                                nodeJsonObjOrNull
                                            )
                                            nodeJsonObjOrNull.toString()
                                        } else {
                                            null
                                        }
                                        debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop===startDelayMills:$startDelayMills==>✔✔Start✔✔:$startClientJsonStr")
                                        // The delayed start hops back onto the executor, checking
                                        // the epoch both before and after the hop.
                                        jyAccMultiLinkHopHost.delayExecute(startDelayMills) {
                                            if (isMultiLinkHopTaskDestroyed(taskDestroyEpoch)) {
                                                return@delayExecute
                                            }
                                            executePingTool("startMultiLinkHop") {
                                                if (isMultiLinkHopTaskDestroyed(taskDestroyEpoch)) {
                                                    return@executePingTool
                                                }
                                                // The start time and result flag are reset just
                                                // before start, so the first result of this start
                                                // measures from here and drives the status.
                                                icmpPingUsedMills = System.currentTimeMillis()
                                                loadRetMultiLinkHop = false
                                                // pingTag is the normal tag or the forceTag, which
                                                // the result handler compares against the current
                                                // run.
                                                val startResult = it.start(
                                                    startClientJsonStr,
                                                    pingTag,
                                                    jyAccMultiLinkHopHost.pingToolCryptoKey
                                                )
                                                // A refused start ends the run with IcmpExecErr,
                                                // naming the tag in the text.
                                                if (!startResult) {
                                                    changeMultiLinkHopLoadStatus(
                                                        JyAccMultiLinkHopLoadStatus.IcmpExecErr,
                                                        "pingTool.start failed;tag:$pingTag",
                                                        taskDestroyEpoch
                                                    )
                                                }
                                            }
                                        }
                                    } ?: changeMultiLinkHopLoadStatus(
                                        JyAccMultiLinkHopLoadStatus.LoadException,
                                        "qyIcmpPingTool is null",
                                        taskDestroyEpoch
                                    )
                                } catch (e: Exception) {
                                    changeMultiLinkHopLoadStatus(
                                        JyAccMultiLinkHopLoadStatus.LoadException,
                                        "happen exception:${e.message ?: e}；data：$responseStr",
                                        taskDestroyEpoch
                                    )
                                }
                            }
                        } else {
                            // LoadEmpty ends the run like any terminal status.
                            changeMultiLinkHopLoadStatus(
                                JyAccMultiLinkHopLoadStatus.LoadEmpty,
                                "return response conversion json is null or not has node_list field；data：$responseStr",
                                taskDestroyEpoch
                            )
                        }
                    } catch (e: Exception) {
                        changeMultiLinkHopLoadStatus(
                            JyAccMultiLinkHopLoadStatus.LoadException,
                            "happen exception:${e.message ?: e}；data：$responseStr",
                            taskDestroyEpoch
                        )
                    }
                },
                { handleNodeFailMills, err, statusCode, requestUrl ->
                    if (isMultiLinkHopTaskDestroyed(taskDestroyEpoch)) {
                        return@requestMultiHopNodes false
                    }
                    // Failure path: after the destroy check it reports the request time with
                    // success false, then ends the run with LoadError.
                    onMultiHopTrackEventListener?.onRequestNodeEvent(
                        System.currentTimeMillis() - reqApiStartMills,
                        false,
                        requestUrl.orEmpty()
                    )
                    debugLog("==qyIcmpPingTool===loadMultiLinkMultiHop=====>err:$curStatusReturnStr")
                    // The text joins status code and error with "#$#", e.g. 404 and "not found"
                    // give "404#$#not found".
                    changeMultiLinkHopLoadStatus(
                        JyAccMultiLinkHopLoadStatus.LoadError,
                        "$statusCode" + "#$#" + err,
                        taskDestroyEpoch
                    )
                    return@requestMultiHopNodes false
                }
            )
            // true means the host request was issued, not that the ping succeeded.
            return true
        }

        /**
         * Runs a one-off ICMP probe on the given ips outside the multi-hop status machine. A null
         * or empty list answers at once on the calling thread with an error; otherwise work moves
         * to the executor, and the result map reaches retCallback through postPureIcmpResult. Each
         * ip is sent as a type 1 node with udping_port [8888], median results and icmp only.
         */
        fun pureExecuteIcmpPingTest(
            context: Context?,
            icmpPingIpList: ArrayList<String>?,
            retCallback: ((HashMap<String, Float>?, String?) -> Unit)?
        ) {
            if (icmpPingIpList.isNullOrEmpty()) {
                retCallback?.invoke(null, "icmpPingIpList is empty")
                return
            }
            executePingTool("pureExecuteIcmpPingTest") {
                if (!checkInitHandleIcmpResult()) {
                    postPureIcmpResult(context, null, "qyIcmpPingTool is null", retCallback)
                    return@executePingTool
                }
                val pingTool = qyIcmpPingTool ?: run {
                    postPureIcmpResult(context, null, "qyIcmpPingTool is null", retCallback)
                    return@executePingTool
                }
                // Set before start so the result handler finds it; it wraps retCallback with the
                // main-thread posting.
                pureIcmpPingCallback = {
                    postPureIcmpResult(context, it, null, retCallback)
                }
                val jsonAry = JSONArray()
                icmpPingIpList.forEach { ip ->
                    jsonAry.put(JSONObject().apply {
                        put("ip", ip)
                        put("type", 1)
                        put("udping_port", JSONArray().apply {
                            put(8888)
                        })
                    })
                }

                // priority_count and ping_session_size both equal the node count, e.g. 3 ips give
                // 3 for each.
                val startClientJsonObj = JSONObject().apply {
                    put("ping_result_type", "median")
                    put("priority_count", jsonAry.length())
                    put("ping_type", JSONArray().apply {
                        put("icmp")
                    })
                    put("node_list", jsonAry)
                    put("ping_session_size", jsonAry.length())
                }
                val startClientJsonStr = startClientJsonObj.toString()
                debugLog("==qyIcmpPingTool===pureExecuteIcmpPingTest=====>start:$startClientJsonStr")
                // Reset so the first result of this test fires the callback.
                loadRetPureExecIcmp = false
                pingTool.start(
                    startClientJsonStr,
                    TagForPureExecIcmp,
                    ""
                )
            }
        }

        /**
         * Forced runs skip the interval and busy checks, use forceTag as the ping tag, and capture
         * the epoch current at start time.
         */
        private fun startForceRequest(
            request: JyAccForceRequest
        ) {
            loadMultiLinkMultiHopNodePingInternal(
                callTag = request.callTag,
                loadIntervalMills = null,
                gameId = request.gameId,
                zoneId = request.zoneId,
                requestForceLoad = true,
                pingTag = request.forceTag,
                taskDestroyEpoch = synchronized(multiLinkHopLock) { multiLinkHopDestroyEpoch }
            )
        }

        // 通过主动检查，调用回调，刷新状态
        // true:已回调当前状态；false：监听为空
        fun checkMultiLinkHopLoadStatus(
            onMultiLinkHopListener: OnJyAccMultiLinkHopListener?
        ): Boolean {
            // Replaces the registered listener, null included, then replays the current status to
            // it at once with the last argument true. Status, text and timestamp are read here
            // without the lock. The listener stays registered until an IcmpExecOk consumes it.
            synchronized(multiLinkHopLock) { onMultiLinkHopCallback = onMultiLinkHopListener }
            debugLog("==qyIcmpPingTool===checkMultiLinkHopLoadStatus=====>onMultiLinkHopListener:$onMultiLinkHopListener;onMultiLinkHopCallback:$onMultiLinkHopCallback")
            onMultiLinkHopCallback?.let {
                it.onMultiLinkHopCallback(
                    multiLinkHopLoadStatus,
                    curStatusReturnStr,
                    lastIcmpExecOkMills,
                    true
                )
                return true
            }
            return false
        }

        /**
         * Marks everything destroyed, raises the epoch and clears both run kinds under the lock; a
         * second call while the teardown task is pending returns at once. If a normal run or force
         * request was active, its listeners are told IcmpExecErr directly, because
         * changeMultiLinkHopLoadStatus would now ignore the change. The native client is then
         * stopped, destroyed and dropped on the executor, and the finally block allows destroy
         * again even if teardown throws.
         */
        fun destroyQyIcmpPingTool() {
            var multiLinkHopListener: OnJyAccMultiLinkHopListener? = null
            var forceRequestListener: OnJyAccMultiLinkHopListener? = null
            val notifyDestroyed = synchronized(multiLinkHopLock) {
                if (isDestroyingPingTool) return
                isDestroyingPingTool = true
                val hasActiveMultiLinkHopTask = normalMultiLinkHopRunning || forceRequest != null
                if (hasActiveMultiLinkHopTask) {
                    curStatusReturnStr = "QyIcmpPingTool destroyed"
                    multiLinkHopLoadStatus = JyAccMultiLinkHopLoadStatus.IcmpExecErr
                    multiLinkHopListener = onMultiLinkHopCallback
                    forceRequestListener = forceRequest?.listener
                }
                isMultiLinkHopDestroyed = true
                // Any callback still holding the old epoch is now stale.
                multiLinkHopDestroyEpoch++
                normalMultiLinkHopRunning = false
                normalMultiLinkHopTag = null
                forceRequest = null
                hasActiveMultiLinkHopTask
            }
            if (notifyDestroyed) {
                multiLinkHopListener?.onMultiLinkHopCallback(
                    JyAccMultiLinkHopLoadStatus.IcmpExecErr,
                    "QyIcmpPingTool destroyed",
                    lastIcmpExecOkMills,
                    false
                )
                // Same identity check as in changeMultiLinkHopLoadStatus, so a shared listener is
                // told once.
                if (forceRequestListener !== multiLinkHopListener) {
                    forceRequestListener?.onMultiLinkHopCallback(
                        JyAccMultiLinkHopLoadStatus.IcmpExecErr,
                        "QyIcmpPingTool destroyed",
                        lastIcmpExecOkMills,
                        false
                    )
                }
            }
            // stop runs before destroy on the same executor thread.
            executePingTool("destroyQyIcmpPingTool") {
                try {
                    qyIcmpPingTool?.also {
                        it.stop()
                    }
                    qyIcmpPingTool?.also {
                        it.destroy()
                    }
                    qyIcmpPingTool = null
                } finally {
                    synchronized(multiLinkHopLock) {
                        isDestroyingPingTool = false
                    }
                }
            }
        }

        // 强制调用一次多跳线路节点接入检测任务
        // 如果当前在请求中，则保存参数，在当前请求结束后请求
        // 如果当前不在请求中，则直接请求
        // 正在销毁或已有强制请求时返回null
        fun forceLoadMultiLinkMultiHopNodePing(
            callTag: String,
            gameId: Int? = null,
            zoneId: Int? = null,
            onMultiLinkHopListener: OnJyAccMultiLinkHopListener? = null
        ): String? {
            // Tags look like "ForceMultiLinkHop-<millis>-<n>". The request waits as PENDING when a
            // normal run is flagged or the status is LoadStart or IcmpPing; otherwise it is
            // RUNNING, clears the destroyed flag and starts right after the lock is released. The
            // returned tag identifies the run the listener belongs to.
            val forceTag: String
            val request: JyAccForceRequest
            synchronized(multiLinkHopLock) {
                if (isDestroyingPingTool || forceRequest != null) return null
                request = JyAccForceRequest(
                    forceTag = "ForceMultiLinkHop-${System.currentTimeMillis()}-${++forceTagSequence}".also { forceTag = it },
                    callTag = callTag,
                    gameId = gameId,
                    zoneId = zoneId,
                    listener = onMultiLinkHopListener,
                    state = if (normalMultiLinkHopRunning ||
                        multiLinkHopLoadStatus == JyAccMultiLinkHopLoadStatus.LoadStart ||
                        multiLinkHopLoadStatus == JyAccMultiLinkHopLoadStatus.IcmpPing
                    ) {
                        JyAccForceRequestState.PENDING
                    } else {
                        JyAccForceRequestState.RUNNING
                    }
                ).also {
                    if (it.state == JyAccForceRequestState.RUNNING) {
                        isMultiLinkHopDestroyed = false
                    }
                    forceRequest = it
                }
            }
            if (request.state == JyAccForceRequestState.RUNNING) {
                startForceRequest(request)
            }
            return forceTag
        }

        // 返回动态接入的线路列表
        fun getStartClientDivertIpJson(): JSONObject? {
            // Wraps the stored node ips as {"ip":[{"ip":[...],"outTag":"local"}]}, or returns null
            // when no ips are stored.
            var resultJson: JSONObject? = null
            val realDivertIcmpIpAry = getIcmpIpsJsonAry()
            if (realDivertIcmpIpAry.length() > 0) {
                resultJson = JSONObject().apply {
                    put("ip", JSONArray().apply {
                        put(JSONObject().apply {
                            put("ip", realDivertIcmpIpAry)
                            put("outTag", "local")
                        })
                    })
                }
            }
            return resultJson
        }

        fun loadMultiLinkMultiHopNodePing(
            callTag: String,
            loadIntervalMills: Long?,
            gameId: Int? = null,
            zoneId: Int? = null
        ): Boolean {
            // 做个外部触发忽略操作
            val pingTag: String
            val taskDestroyEpoch: Long
            // A normal load is refused while destroying, while any force request exists or while
            // another normal load runs. Otherwise it clears the destroyed flag, marks itself
            // running and tags itself with the current epoch. A false from the internal call can
            // also mean throttled or skipped, and those paths already clear the running flag.
            synchronized(multiLinkHopLock) {
                if (isDestroyingPingTool || forceRequest != null || normalMultiLinkHopRunning) return false
                isMultiLinkHopDestroyed = false
                normalMultiLinkHopRunning = true
                taskDestroyEpoch = multiLinkHopDestroyEpoch
                pingTag = "$TagForMultiLinkHop-$taskDestroyEpoch".also {
                    normalMultiLinkHopTag = it
                }
            }

            return loadMultiLinkMultiHopNodePingInternal(
                callTag,
                loadIntervalMills,
                gameId,
                zoneId,
                false,
                pingTag,
                taskDestroyEpoch
            )
        }
    }
}
