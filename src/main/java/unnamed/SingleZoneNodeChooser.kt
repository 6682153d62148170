/*
 * Fetches the acceleration node list for a game and zone, caches it, and then picks the node to
 * use. loadSingleOrMultipleZoneNodes and loadMultiLinkHopPaths key their caches by "gameId-zoneId"
 * on the session controller. They read the cache only for GetAccZoneNodes calls, clear it for
 * GetShowZoneNodes calls, and otherwise hand loading to a callback object. checkSingleUse and
 * checkMultipleUse choose a manual, exclusive or fixed node, or else speed-test the VPN-mode nodes
 * through execNodeListChooseNode; the multi-zone path also pings each other zone in turn via
 * pingOtherZoneNodes. Results reach the caller only through its callbacks, and report fields and
 * lwipFlag are written only when call parameters are given.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccSpeedTest
import com.jy.pingtool.core.JyAccMultiLinkHop
import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import kotlin.jvm.internal.Ref
import unnamed.AccModels.AccProxyType as AccMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the session controller that every method reads its config, caches, report sink and
 * callbacks from. The class is open so that subclasses can override the list hooks:
 * createDefaultNodeList, onLoadResult, preHandleNodeList and execNodeListChooseNode.
 */
open class SingleZoneNodeChooser(@JvmField val accUtility: AccSessionController) {
    /**
     * A second name for accUtility; both return the same controller instance.
     */
    val session: AccSessionController get() = accUtility

    // 统一加速对象节点获取(单区服或者多区服)
    fun loadSingleOrMultipleZoneNodes(
        callTag: ZoneNodeType, gameId: Int?, zoneId: Int?, acctMode: String?,
        nodeIp: String?, onError: ((Int?, String?, String?) -> Unit)?, onSuccess: (JyAccNodeBean) -> Unit
    ) {
        // AccLogManager.instance is created lazily here and before every log call in this class,
        // so logging works even when nothing else has set it up first.
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.log("loadUnifiedSingleOrMultipleZoneNode==>callTag:$callTag-->gameId: $gameId-->zoneId: $zoneId",
            false)
        // Both ids are needed for the cache key and the request params. If either is null, no
        // request is sent and onError gets GameNodeDataErr with the detail
        // "callTag-gameId-zoneId".
        if (gameId != null && zoneId != null) {
            // Cache key; for example, gameId 12 and zoneId 3 give "12-3". NodeListCallback
            // receives the same key.
            val flag = "$gameId-$zoneId"
            // Runs before the cache check, so the tracking event fires even when a cached list is
            // returned.
            trackNodeListEvent(callTag, zoneId, flag)
            when (callTag) {
                ZoneNodeType.GetAccZoneNodes -> {
                    val cacheSingleMultipleZoneNodeListObj =
                        accUtility.sessionMap?.get(flag)
                    if (AccLogManager.instance == null) {
                        AccLogManager.instance = AccLogManager()
                    }
                    AccLogManager.instance!!
                        .log("loadUnifiedSingleOrMultipleZoneNode==>getCacheSingleMultipleZoneNodeListObj: $cacheSingleMultipleZoneNodeListObj",
                            false)
                    // A cached entry counts only if its node_map is non-empty; an entry with an
                    // empty or null node_map falls through to a fresh request.
                    if (!cacheSingleMultipleZoneNodeListObj?.node_map.isNullOrEmpty()) {
                        // A cache hit returns synchronously, with no request sent and no timing
                        // recorded.
                        onSuccess(cacheSingleMultipleZoneNodeListObj!!)
                        return
                    }
                }

                // GetShowZoneNodes always drops the cached entry so that the request below
                // replaces it; other call tags neither read nor clear the cache.
                ZoneNodeType.GetShowZoneNodes -> accUtility.sessionMap?.remove(flag)
                else -> {}
            }
            // Relative path joined with the configured baseDomain; the same string keys the timing
            // entry below.
            val apiName = "/api/accelerate_bff/v2/acct_object/node"
            // acct_mode and client_type fall back to empty strings when null, so these four keys
            // are always sent; node_ip is added only when one is given.
            val hashMapOf =
                mutableMapOf<String, String>("app_no" to gameId.toString(), "accelerate_object_no" to zoneId.toString(), "acct_mode" to (acctMode ?: ""), "client_type" to (accUtility.getProductAccType(false)
                    ?.toString() ?: ""))
            if (nodeIp != null) {
                hashMapOf["node_ip"] = nodeIp
            }
            // Stores the send time in interface_dur under apiName, if that map exists, before the
            // request goes out.
            accUtility.accInfoContext?.accBootTimeConsuming?.interface_dur?.set(apiName,
                System.currentTimeMillis())
            // The response is handled by NodeListCallback, which gets this chooser, the call tag,
            // the cache key and both callbacks.
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = apiName,
                    method = HttpMethod.Get,
                    baseUrl = accUtility.accStatus.config().baseDomain,
                    params = hashMapOf,
                    isGatewayRequest = accUtility.accConfig?.isGateWayUnifiedApi ?: false,
                    isSelfLoadingShow = true
                ),
                NodeListCallback(this, callTag, flag, onSuccess, onError)
            )
        } else {
            onError?.invoke(
                ResultCode.GameNodeDataErr.value,
                accUtility.context?.getString(R.string.msg_game_node_err),
                "$callTag-$gameId-$zoneId"
            )
        }
    }

    // 统一获取加速对象
    fun loadUsedNodes(
        callTag: ZoneNodeType,
        gameId: Int?,
        zoneId: Int?,
        acctMode: String?,
        callParams: JyAccInfoContext?,
        onError: ((Int?, String?, String?) -> Unit)?,
        onNodeList: ((String) -> Unit)?,
        onSuccess: (JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?) -> Unit
    ) {
        // Report fields are set only when callParams is given; calls without it leave the report
        // sink untouched.
        if (callParams != null) {
            accUtility.reportSink?.api_code = 221
            accUtility.reportSink?.node_mode = acctMode
        }
        // The last successful IP is forwarded as nodeIp, so it becomes the node_ip request param
        // whenever it is non-null.
        val lastSuccessfulIp = accUtility.getLastSuccessIp()
        // The fetched bean goes to AcctNodeInfoHandler, which receives onNodeList, callParams,
        // onError and the three-value onSuccess.
        loadSingleOrMultipleZoneNodes(callTag,
            gameId,
        zoneId,
        acctMode,
        lastSuccessfulIp,
            onError,
            AcctNodeInfoHandler(
                onNodeList,
                this,
                callTag,
                callParams,
                onError,
                onSuccess
            )
        )
    }

    /**
     * Orders the node list by the acceleration results recorded under the default record key
     * (see onLoadResult); subclasses use their own key or filter.
     */
    open fun createDefaultNodeList(nodeList: List<JyAccNodeBean.Node?>?, isRemoveCn2: Boolean?): List<JyAccNodeBean.Node?>? =
        JyAccSpeedTest.getInstance().defaultHandleNodeListFromRecord(nodeList?.toMutableList(), isRemoveCn2)

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    open fun onLoadResult(appid: Int?, appIns: Int?, flag: String?, type: Boolean) {

    }

    /**
     * Works like loadSingleOrMultipleZoneNodes but for multi-link-hop paths. Main-area paths are
     * cached in nodeMap and backup-area paths in extraMap, both under the same "gameId-zoneId"
     * key.
     */
    fun loadMultiLinkHopPaths(
        callTag: ZoneNodeType, gameId: Int?, zoneId: Int?, isEnableDualChannel: Boolean?,
        onError: ((Int?, String?, String?) -> Unit)?, zoneName: String?,
        onSuccess: (JyAccMultiLinkHopResBean?, ArrayList<JyAccMultiLinkHopResBean?>?, ArrayList<JyAccMultiLinkHopResBean?>?) -> Unit
    ) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.log("loadUnifiedMultiLinkHopPaths==>callTag:$callTag-->gameId: $gameId-->zoneId: $zoneId-->isEnableDualChannel: $isEnableDualChannel",
            false)
        // Null ids report GameMultiLinkDataNull, not the GameNodeDataErr used for node lists.
        if (gameId == null || zoneId == null){
            onError?.invoke(
                ResultCode.GameMultiLinkDataNull.value,
                accUtility.context?.getString(R.string.msg_multi_link_data_null),
                "$callTag-$gameId-$zoneId"
            )
        }else{
            val flag = "$gameId-$zoneId"
            trackNodeListEvent(callTag, zoneId, flag)
            when (callTag) {
                ZoneNodeType.GetAccZoneNodes-> {
                    // The safe casts turn an entry of the wrong type into a cache miss. The backup
                    // entry must be an ArrayList, or it reads as null.
                    val cacheMultiLinkHopMainAreaNodeList = accUtility.nodeMap?.get(flag) as? List<JyAccMultiLinkHopResBean?>
                    val cacheMultiLinkHopBackupAreaNodeList = accUtility.extraMap?.get(flag) as? ArrayList<JyAccMultiLinkHopResBean?>
                    if (AccLogManager.instance == null) {
                        AccLogManager.instance = AccLogManager()
                    }
                    AccLogManager.instance!!.log("loadUnifiedMultiLinkHopPaths==>cacheMultiLinkHopMainAreaNodeList: $cacheMultiLinkHopMainAreaNodeList==>cacheMultiLinkHopBackupAreaNodeList: $cacheMultiLinkHopBackupAreaNodeList",
                        false)
                    // Only the main list decides a cache hit; an empty or missing backup list
                    // still returns from cache.
                    if (!cacheMultiLinkHopMainAreaNodeList.isNullOrEmpty()) {
                        val multiLinkHopMainAreaNode = cacheMultiLinkHopMainAreaNodeList[0]
                        // The first main path is the primary and the rest become its backups. For
                        // example, a cached [A, B, C] yields A and [B, C], while [A] yields A and
                        // null.
                        val multiLinkHopMainAreaBackupNodeList = if (cacheMultiLinkHopMainAreaNodeList.size > 1) ArrayList<JyAccMultiLinkHopResBean?>(cacheMultiLinkHopMainAreaNodeList.subList(1, cacheMultiLinkHopMainAreaNodeList.size)) else null
                        // Backup-area paths are returned only when dual channel is exactly true;
                        // null or false gives null.
                        val multiLinkHopBackupAreaNodeList = if (true == isEnableDualChannel) cacheMultiLinkHopBackupAreaNodeList else null
                        onSuccess(
                            multiLinkHopMainAreaNode,
                            multiLinkHopMainAreaBackupNodeList,
                            multiLinkHopBackupAreaNodeList
                        )
                        // Returning here skips the loader, so a cache hit never reaches
                        // MultiLinkHopListener.
                        return
                    }
                }
                // Show calls clear both caches, so the load below and later acceleration calls
                // start fresh.
                ZoneNodeType.GetShowZoneNodes-> {
                    accUtility.nodeMap?.remove(flag)
                    accUtility.extraMap?.remove(flag)
                }
                else -> {}
            }
            // On a miss, loading is delegated to JyAccMultiLinkHop, and MultiLinkHopListener gets
            // every value needed to cache and deliver the result.
            JyAccMultiLinkHop.checkMultiLinkHopLoadStatus(MultiLinkHopListener(this,callTag,isEnableDualChannel,gameId,zoneId,zoneName,flag,onError,onSuccess))
        }
    }

    // 返回只含一个默认节点的列表
    open fun preHandleNodeList(nodeList: List<JyAccNodeBean.Node?>?, isForce: Boolean?): List<JyAccNodeBean.Node> {
        // Ignores both arguments and returns one new, empty node. Subclasses override this to
        // filter or reorder the list before speed testing.
        return mutableListOf(JyAccNodeBean.Node())
    }

    // 执行加速节点筛选
    open fun execNodeListChooseNode(
        nodeList: List<JyAccNodeBean.Node?>?,
        zoneName: String?,
        isForce: Boolean? = true,
        preHandleNodeListCallback: ((List<JyAccNodeBean.Node?>?, Boolean?) -> List<JyAccNodeBean.Node>)?,
        callback: ((Boolean, Boolean, String?, String?, Int?, String?, Float?, JyAccNodeBean.Node?) -> Unit)?
    ) {
        // Adapts the caller's list-returning pre-handler into the mutable-list form the speed test
        // takes; a null pre-handler stays null. nodeList is copied into a new mutable list before
        // it is passed on.
        JyAccSpeedTest.instance.execNodeListChooseNode(
            nodeList?.toMutableList(),
            zoneName,
            isForce,
            preHandleNodeListCallback?.let { preHandle -> { list: MutableList<JyAccNodeBean.Node?>?, force: Boolean? -> preHandle(list, force).toMutableList<JyAccNodeBean.Node?>() } },
            callback
        )
    }

    // 单区服使用加速节点获取
    fun checkSingleUse(
        callTag: ZoneNodeType,
        callParams: JyAccInfoContext?,
        nodeList: List<JyAccNodeBean.Node?>?,
        zoneName: String?,
        onError: ((Int?, String?, String?) -> Unit)?,
        onSuccess: (JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?) -> Unit
    ) {
        // Any exception thrown during selection becomes a GameNodeDataErr callback, with the
        // exception message in both the text and the detail.
        try {
            // A null or empty list ends here with GameNodeDataEmpty, and the serialized list is
            // given as the detail.
            if (nodeList.isNullOrEmpty()) {
                onError?.invoke(
                    ResultCode.GameNodeDataEmpty.value,
                    "[singleUse]" + accUtility.context?.getString(R.string.msg_game_node_empty),
                    "allNodeList:" + JsonUtils.listToJson(nodeList)
                )
                return
            }
            // 手动选择节点
            var manualSelectNode: JyAccNodeBean.Node? = when {
                // Test calls ignore any user-selected node, so the outcome then depends only on
                // the list and the config.
                callTag == ZoneNodeType.GetTestZoneNodes -> null
                callParams != null -> callParams.accSelectNode
                else -> null
            }
            // 独享节点
            val exclusiveNode: JyAccNodeBean.Node? = when {
                // With a manual node, only that node can be the exclusive one; without one, the
                // first exclusive node in the list is used. The fixed node below follows the same
                // rule.
                manualSelectNode != null -> {
                    if (manualSelectNode.isExclusiveNode()) manualSelectNode else null
                }
                else -> nodeList.firstOrNull {
                    it?.isExclusiveNode() == true
                }
            }
            // 固定节点
            val fixedNode: JyAccNodeBean.Node? = when {
                manualSelectNode != null -> {
                    if (manualSelectNode.isFixedNode()) manualSelectNode else null
                }
                else -> nodeList.firstOrNull {
                    it?.isFixedNode() == true
                }
            }
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.log("handleUnifiedUsedSingleZoneNode==>callTag:$callTag-->exclusiveNode: ${exclusiveNode?.node_id}(${exclusiveNode?.public_ip})-->fixedNode: ${fixedNode?.node_id}(${fixedNode?.public_ip})-->curManualNode: ${manualSelectNode?.node_id}(${manualSelectNode?.public_ip})-->selectZoneFlag:$zoneName",
                false)
            // Priority order. First comes the exclusive node, if callParams enables it (or the
            // config does, when callParams gives null) and the node has an IP and a UDP port. Next
            // comes the fixed node, if the config enables it and the same checks pass. Otherwise
            // nothing is overridden. An exclusive or fixed winner replaces manualSelectNode; in
            // the shared case a manual selection stays as it was.
            when {
                // 用户指定节点使用独享节点
                true == (callParams?.isUseExclusiveNode ?: accUtility.accConfig?.isUseExclusiveNode) && !exclusiveNode?.public_ip.isNullOrBlank() && exclusiveNode?.udpIngPort != null -> {
                    if (callParams != null) {
                        // lwipFlag becomes true only here for the exclusive node; the other two
                        // branches set it to false.
                        accUtility.lwipFlag = true
                        accUtility.dispatchEvent(
                            ReportKind.UsedExclusiveNode,
                            exclusiveNode,
                            null
                        )
                    }
                    manualSelectNode = exclusiveNode
                }
                // 开启了强制固定节点并固定节点不为在
                accUtility.accConfig?.isUseFixedNode == true && !fixedNode?.public_ip.isNullOrBlank() && fixedNode?.udpIngPort != null -> {
                    if (callParams != null) {
                        accUtility.lwipFlag = false
                        accUtility.dispatchEvent(
                            ReportKind.UsedFixedNode,
                            fixedNode,
                            null
                        )
                    }
                    manualSelectNode = fixedNode
                }
                // 共享节点
                else -> {
                    if (callParams != null) {
                        accUtility.lwipFlag = false
                        // Both events are sent with a null node, so neither exclusive nor fixed
                        // use is reported.
                        accUtility.dispatchEvent(
                            ReportKind.UsedExclusiveNode,
                            null,
                            null
                        )
                        accUtility.dispatchEvent(
                            ReportKind.UsedFixedNode,
                            null,
                            null
                        )
                    }
                }
            }
            when {
                // 已选定节点直接返回
                manualSelectNode != null -> {
                    // Records the chosen node's protocol, IP, port and name in the report sink,
                    // with -1.0f as the last value.
                    if (callParams != null) {
                        accUtility.reportSink?.node_mode = manualSelectNode.support_protocol
                        accUtility.reportSink?.updateNodeInfo(
                            manualSelectNode.public_ip,
                            manualSelectNode.udpIngPort,
                            manualSelectNode.node_name,
                            -1.0f
                        )
                    }
                    // The retry node is the first entry whose IP differs from the chosen node's
                    // and whose accMode equals the chosen node's retryMode. If no entry matches,
                    // it is null.
                    val accRetryNodeBean: JyAccNodeBean.Node? = nodeList.firstOrNull {
                        it?.public_ip != manualSelectNode?.public_ip && it?.accMode == manualSelectNode?.retryMode
                    }
                    if (AccLogManager.instance == null) {
                        AccLogManager.instance = AccLogManager()
                    }
                    AccLogManager.instance!!
                        .log("======[${callTag.name}]${if (callParams != null) "" else "(delayDetect)"}单区服使用节点==>nodeIp:${manualSelectNode.public_ip},nodePort:${manualSelectNode.udpIngPort},nodeMode:${manualSelectNode.support_protocol},accRetryNodeBean:$accRetryNodeBean",
                            false)
                    // Tags the chosen node with the zone name before handing it out; in this
                    // branch the third onSuccess value is null.
                    manualSelectNode.belongAreaName = zoneName
                    onSuccess(
                        manualSelectNode,
                        accRetryNodeBean,
                        null
                    )
                }
                // 使用默认节点
                else -> {
                    // Splits the list by accMode. VPN nodes go to the speed test and proxy nodes
                    // go to NodeSpeedResultHandler; null entries and nodes of any other mode are
                    // in neither list.
                    val vpnModeNodeList = ArrayList<JyAccNodeBean.Node?>()
                    nodeList.forEach {
                        if (it?.accMode == AccMode.QyVpn) {
                            vpnModeNodeList.add(it)
                        }
                    }
                    val proxyModeNodeList = ArrayList<JyAccNodeBean.Node?>()
                    nodeList.forEach {
                        if (it?.accMode == AccMode.QyProxy) {
                            proxyModeNodeList.add(it)
                        }
                    }
                    // A blank zone name reaches the speed test as null, while the handler still
                    // gets the original name.
                    val handledName = if (zoneName.isNullOrBlank()) null else zoneName
                    // The result is handled by NodeSpeedResultHandler, which also gets the full
                    // list and both callbacks.
                    execNodeListChooseNode(
                        vpnModeNodeList,
                        handledName,
                        true,
                        PreHandleNodeListReference2(
                            this
                        ),
                        NodeSpeedResultHandler(
                            callTag,
                            callParams,
                        this,
                        proxyModeNodeList,
                        zoneName,
                            nodeList,
                            onSuccess,
                            onError
                        )
                    )
                }
            }
        } catch (e: Exception) {
            onError?.invoke(
                ResultCode.GameNodeDataErr.value,
                "[checkSingleUse(${e.message ?: e.toString()})]" + accUtility.context?.getString(R.string.msg_game_node_err),
                e.message
            )
        }
    }

    // 多区服使用加速节点获取
    fun checkMultipleUse(
        callTag: ZoneNodeType,
        callParams: JyAccInfoContext?,
        nodeMap: Map<String, List<JyAccNodeBean.Node?>?>,
        zoneName: String,
        onError: ((Int?, String?, String?) -> Unit)?,
        onSuccess: ((JyAccNodeBean.Node?, JyAccNodeBean.Node?, JSONArray?) -> Unit)?
    ) {
        // As in checkSingleUse, any exception ends as a GameNodeDataErr callback carrying the
        // exception message.
        try {
            val multiZoneNameList = nodeMap.keys.toList()
            // The main zone must be a key of nodeMap. A blank or unknown name ends with
            // GameNodeMainDataEmpty, with the whole map as the detail.
            if (zoneName.isBlank() || !multiZoneNameList.contains(zoneName)) {
                onError?.invoke(
                    ResultCode.GameNodeMainDataEmpty.value,
                    accUtility.context?.getString(R.string.msg_game_node_main_empty),
                    JsonUtils.toJson(nodeMap, null)
                )
                return
            }
            val currentMainNodeList = nodeMap[zoneName]
            // A key that is present but holds a null or empty list reports GameNodeMainDataErr
            // instead.
            if (currentMainNodeList.isNullOrEmpty()) {
                onError?.invoke(
                    ResultCode.GameNodeMainDataErr.value,
                    accUtility.context?.getString(R.string.msg_game_node_main_err),
                    JsonUtils.listToJson(currentMainNodeList)
                )
                return
            }
            // Null entries are dropped and each kept node is tagged with the main zone name. The
            // nodes themselves are changed, so the entries in nodeMap carry the tag as well.
            val taggedMainNodeList = java.util.ArrayList<JyAccNodeBean.Node>()
            currentMainNodeList.forEach {
                if (it != null) {
                    it.belongAreaName = zoneName
                    taggedMainNodeList.add(it)
                }
            }
            // 当前使用节点，供后续回调读取
            val curManualNode = Ref.ObjectRef<JyAccNodeBean.Node?>()
            val selectNode = when {
                // Test calls ignore any user-selected node, as in checkSingleUse.
                callTag == ZoneNodeType.GetTestZoneNodes -> null
                callParams != null -> callParams.accSelectNode
                else -> null
            }
            curManualNode.element = selectNode
            // A manual node counts as fixed only if it is a fixed node itself; without one, the
            // first fixed node of the main list is used.
            val fixedNode: JyAccNodeBean.Node? = when {
                selectNode != null -> {
                    if (selectNode.isFixedNode()) selectNode else null
                }
                else -> currentMainNodeList.firstOrNull {
                    it?.isFixedNode() == true
                }
            }
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            AccLogManager.instance!!.log("handleUnifiedUsedMultipleZoneNode==>callTag:$callTag-->fixedNode: ${fixedNode?.node_id}(${fixedNode?.public_ip})-->curManualNode: ${curManualNode.element?.node_id}(${curManualNode.element?.public_ip})-->mainZoneFlag:$zoneName",
                false)
            // Multi-zone selection has no exclusive-node step, so with callParams exclusive use is
            // always reported as absent and lwipFlag is set to false.
            if (callParams != null) {
                accUtility.lwipFlag = false
                accUtility.dispatchEvent(
                    ReportKind.UsedExclusiveNode,
                    null,
                    null
                )
            }
            // An enabled fixed node with an IP and a UDP port overrides any manual selection;
            // otherwise the manual selection, possibly null, is kept.
            if (accUtility.accConfig?.isUseFixedNode == true && !fixedNode?.public_ip.isNullOrBlank() && fixedNode?.udpIngPort != null) {
                curManualNode.element = fixedNode
                if (callParams != null) {
                    accUtility.dispatchEvent(
                        ReportKind.UsedFixedNode,
                        fixedNode,
                        null
                    )
                }
            } else {
                if (callParams != null) {
                    accUtility.dispatchEvent(
                        ReportKind.UsedFixedNode,
                        null,
                        null
                    )
                }
            }
            val usedNode = curManualNode.element
            // Even with a node already chosen, the other zones are pinged starting at index 0, and
            // their results are collected into one array. MultiZoneNodeSelectCallback is given as
            // the completion step.
            if (usedNode != null) {
                if (callParams != null) {
                    accUtility.reportSink?.node_mode = usedNode.support_protocol
                    accUtility.reportSink?.updateNodeInfo(
                        usedNode.public_ip,
                        usedNode.udpIngPort,
                        usedNode.node_name,
                        -1.0f
                    )
                }
                // A shared JSON array that OnceJsonCollector writes to and
                // MultiZoneNodeSelectCallback is given to read.
                val multiZoneNodeIpCheckResult = Ref.ObjectRef<JSONArray>()
                multiZoneNodeIpCheckResult.element = JSONArray()
                pingOtherZoneNodes(
                    nodeMap,
                    multiZoneNameList,
                    zoneName,
                    0,
                    OnceJsonCollector(multiZoneNodeIpCheckResult),
                    MultiZoneNodeSelectCallback(
                        multiZoneNodeIpCheckResult,
                        this,
                        nodeMap,
                        multiZoneNameList,
                        zoneName,
                        taggedMainNodeList,
                        callTag,
                        callParams,
                        onSuccess,
                        curManualNode
                    )
                )
            } else {
                // No node is chosen yet, so the main zone's VPN nodes are speed-tested.
                // NodeSelectionResultLogger then gets the proxy list, the map, the zone names and
                // both callbacks.
                val vpnModeNodeList = ArrayList<JyAccNodeBean.Node?>()
                taggedMainNodeList.forEach {
                    if (it.accMode == AccMode.QyVpn) {
                        vpnModeNodeList.add(it)
                    }
                }
                val proxyModeNodeList = ArrayList<JyAccNodeBean.Node?>()
                taggedMainNodeList.forEach {
                    if (it.accMode == AccMode.QyProxy) {
                        proxyModeNodeList.add(it)
                    }
                }
                execNodeListChooseNode(
                    vpnModeNodeList,
                    zoneName,
                    true,
                    PreHandleNodeListRef(
                        this
                    ),
                    NodeSelectionResultLogger(
                        callTag,
                        callParams,
                        this,
                        proxyModeNodeList,
                        zoneName,
                        nodeMap,
                        multiZoneNameList,
                        onError,
                        taggedMainNodeList,
                        onSuccess
                    )
                )
            }
        } catch (e: Exception) {
            onError?.invoke(
                ResultCode.GameNodeDataErr.value,
                "[checkMultipleUse(${e.message ?: e.toString()})]" + accUtility.context?.getString(R.string.msg_game_node_err),
                e.message
            )
        }
    }

    // 多区服执行其余区服随机选取节点
    fun randomSelectOtherZoneNodes(
        nodeMap: Map<String, List<JyAccNodeBean.Node?>?>,
        multiZoneNameList: List<String>,
        mainZoneFlag: String?,
        onResult: (JSONArray) -> Unit
    ) {
        // Logger set up lazily, as elsewhere in this class.
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.log("=======多区服执行随机选取其余区服节点==>multiZoneNameList:$multiZoneNameList==>mainZoneFlag:$mainZoneFlag",
            false)
        val areaServerAddressArr = JSONArray()
        // Each zone other than the main one adds at most one entry. A zone is skipped if it is
        // missing from nodeMap, if the random index is out of range, or if the picked node has no
        // IP.
        val otherZoneNameList = multiZoneNameList.filter { it != mainZoneFlag }
        for (zoneName in otherZoneNameList) {
            val zoneNodeList = nodeMap[zoneName]
            if (zoneNodeList != null) {
                if (RandomUtil.instance == null) {
                    RandomUtil.instance = RandomUtil()
                }
                // The index is range-checked before use, so an empty list (size 0) adds nothing
                // for that zone.
                val randomIndex = RandomUtil.instance!!.nextIndex(zoneNodeList.size)
                if (randomIndex >= 0 && randomIndex < zoneNodeList.size) {
                    val publicIp = zoneNodeList[randomIndex]?.public_ip
                    if (publicIp != null) {
                        // Each entry holds address, port and area; the port is the same configured
                        // multi-zone port for every zone. When accConfig is null, org.json drops
                        // the port key because the value is null.
                        val areaServerAddress = JSONObject()
                        areaServerAddress.put("address", publicIp)
                        areaServerAddress.put("port", accUtility.accConfig?.accMultiZonePort)
                        areaServerAddress.put("area", zoneName)
                        areaServerAddressArr.put(areaServerAddress)
                    }
                }
            }
        }
        // onResult is called synchronously, once, even when the array is empty.
        onResult(areaServerAddressArr)
    }

    // 其余区服依次执行ping测试
    fun pingOtherZoneNodes(
        nodeMap: Map<String, List<JyAccNodeBean.Node?>?>,
        nodePingZoneList: List<String>,
        mainZoneFlag: String?,
        curPingZoneIndex: Int,
        pingResultCallback: ((JSONObject) -> Unit)?,
        checkDone: () -> Any?
    ) {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.log("======multiZoneOtherZonePingTestCheck==>nodePingZoneSum:${nodePingZoneList.size},curPingZoneIndex:$curPingZoneIndex",
            false)
        // The recursion ends once the index passes the last zone, and checkDone is called then; an
        // empty zone list calls it at once.
        if (curPingZoneIndex >= nodePingZoneList.size) {
            checkDone()
            return
        }
        val zoneName = nodePingZoneList[curPingZoneIndex]
        // The main zone is skipped by recursing with the next index, without any speed test.
        if (zoneName == mainZoneFlag) {
            pingOtherZoneNodes(
                nodeMap,
                nodePingZoneList,
                mainZoneFlag,
                curPingZoneIndex + 1,
                pingResultCallback,
                checkDone
            )
            return
        }
        // Null nodes are dropped; a zone missing from nodeMap yields an empty list that is still
        // passed to the speed test.
        val result = ArrayList<JyAccNodeBean.Node?>()
        nodeMap[zoneName]?.forEach {
            if (it != null) {
                result.add(it)
            }
        }
        // Continuing after this zone is left to ZonePingTestCallback, which receives the zone, the
        // current index, both callbacks and the other arguments. This method itself advances only
        // when it skips the main zone.
        execNodeListChooseNode(
            result,
            zoneName,
            true,
            PreHandleNodeListReference(
                this
            ),
            ZonePingTestCallback(
                zoneName,
                this,
                pingResultCallback,
                nodeMap,
                nodePingZoneList,
                mainZoneFlag,
                curPingZoneIndex,
                checkDone
            )
        )
    }

    // 区服id不大于0时上报埋点
    fun trackNodeListEvent(callTag: ZoneNodeType, zoneId: Int, flag: String?) {
        // Only zone ids of 0 or below are tracked; positive ids return at once.
        if (zoneId > 0) {
            return
        }
        // True when the context has no selected node. Only GetAccZoneNodes uses it, and it gives a
        // null flag when a node is selected.
        val noEmpty = accUtility.accInfoContext?.accSelectNode == null
        // The flag name depends on the call tag and on whether the context's type is the game
        // type. For example, GetShowZoneNodes for a game gives
        // accObjectNoEmpty_event_gameLineList.
        val flagStr = when (callTag) {
            ZoneNodeType.GetShowZoneNodes -> {
                "accObjectNoEmpty_event_${if (accUtility.accInfoContext?.isAccTypeTheGame() == true) "gameLineList" else "appLineList"}"
            }
            ZoneNodeType.GetTestZoneNodes -> {
                "accObjectNoEmpty_event_multiCompare"
            }
            ZoneNodeType.GetAccZoneNodes -> {
                if (noEmpty) "accObjectNoEmpty_event_${if (accUtility.accInfoContext?.isAccTypeTheGame() == true) "gameAcc" else "appAcc"}" else null
            }
        }
        // The flag is written onto ReportKind.TrackPointInfo itself, which is state every caller
        // shares, right before dispatching with the cache key. A null flag is written too.
        ReportKind.TrackPointInfo.flag = flagStr
        accUtility.dispatchEvent(
            ReportKind.TrackPointInfo,
            flag,
            null
        )
    }

    // 配置自定义加速参数
    fun buildAccParams(
        delayDetectionJobj: JSONObject?,
        rd: JSONObject? = null,
        areaServerAddressArrJArr: JSONArray? = null,
        multiLinkPathArrJArr: JSONArray? = null,
        multiAreaLinkJArr: JSONArray? = null
    ) {
        // Nothing is built or sent when delayDetectionJobj is null, even if the other arrays are
        // given.
        if (delayDetectionJobj != null) {
            val acctObjJObj = JSONObject()
            val delayDetectionJObj = JSONObject()
            // Only the three link_ping keys are copied, and only when present; any other key of
            // the input is left out.
            if (delayDetectionJobj.has("link_ping_enable")) {
                delayDetectionJObj.put(
                    "link_ping_enable",
                    delayDetectionJobj.opt("link_ping_enable")
                )
            }
            if (delayDetectionJobj.has("link_ping_count")) {
                delayDetectionJObj.put(
                    "link_ping_count",
                    delayDetectionJobj.opt("link_ping_count")
                )
            }
            if (delayDetectionJobj.has("link_ping_dest")) {
                delayDetectionJObj.put(
                    "link_ping_dest",
                    delayDetectionJobj.opt("link_ping_dest")
                )
            }
            // The copied settings always go under delay_dectect, even when none of the three keys
            // existed.
            acctObjJObj.put("delay_dectect", delayDetectionJObj)
            // The server object is added only when rd is non-null.
            if (rd != null) {
                acctObjJObj.put("server", rd)
            }
            // Arrays are added only when non-empty; for example, an empty area server array leaves
            // the areaServerAddress key absent.
            if (areaServerAddressArrJArr != null && areaServerAddressArrJArr.length() > 0) {
                acctObjJObj.put("areaServerAddress", areaServerAddressArrJArr)
            }
            if (multiLinkPathArrJArr != null && multiLinkPathArrJArr.length() > 0) {
                acctObjJObj.put("multiLink", multiLinkPathArrJArr)
            }
            if (multiAreaLinkJArr != null && multiAreaLinkJArr.length() > 0) {
                acctObjJObj.put("multiAreaLink", multiAreaLinkJArr)
            }
            // The finished object goes to setConfigProcessing under the name delayDetection;
            // nothing is sent if callbacks or that callback is null.
            accUtility.callbacks?.setConfigProcessing?.invoke("delayDetection",
                acctObjJObj
            )
        }
    }
}
