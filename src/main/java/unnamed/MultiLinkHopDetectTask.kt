/*
 * Runs the step after main-node detection in the multi-link hop flow. An empty mainNodesJsonArray
 * ends in errorCallback. Otherwise the task may append one backup node from hopResults, picks the
 * first main node and a retry node, sets the controller's exclusive-node flag and caches the array
 * to a file. With backupNodes present it hands off to hopHelper.handleZoneFlagsFrom with an
 * OtherZoneMultiLinkMerger and a MultiHopRegionProbeTask, then returns. Without them it records
 * timing, updates the node list and calls resultCallback itself. mainNodesJsonArray and
 * selectedNodes are changed in place.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction
import app.acc.domain.ReportKind
import org.json.JSONArray
import java.io.File
import java.util.HashMap
import kotlin.jvm.internal.Ref

class MultiLinkHopDetectTask(
    val mainNodesJsonArray: JSONArray,
    val sdkManager: AccSessionController,
    val errorCallback: Function3<Int?, String?, String, Unit>?,
    val errorCodeRef: Ref.ObjectRef<Int?>,
    val errorMessageRef: Ref.ObjectRef<String?>,
    val hopResults: ArrayList<JyAccMultiLinkHopResBean?>?,
    val accMainNode: JyAccNodeBean?,
    val backupNodes: ArrayList<JyAccNodeBean>?,
    val hopHelper: NodeHandle,
    val retryNode: JyAccNodeBean?,
    val selectedNodes: ArrayList<JyAccNodeBean.Node>,
    val startTime: Long,
    val resultCallback: Function2<JyAccNodeBean.Node?, JyAccNodeBean.Node?, Unit>?,
) : NoArgFunction<Any> {

    override fun invoke() {

        if (mainNodesJsonArray.length() > 0) {
            if (hopResults != null) {
                // The hop result whose area equals the main node's zone_flag supplies the backup
                // node. accMainNode is asserted non-null here.
                val matchedZone =
                    hopResults.firstOrNull { it?.area == accMainNode!!.getAcct_object()?.zone_flag }
                if (matchedZone != null) {
                    // This local list shadows the backupNodes property only inside this block; the
                    // check further down uses the property.
                    val backupNodes = matchedZone.convertNodesToQyAcctNodeList()
                    if (!backupNodes.isNullOrEmpty()) {
                        // Only the first converted node is used. It is tagged "network": "backup"
                        // and added to both the JSON array and selectedNodes, so the cache file
                        // and the node list agree.
                        val backupNode = backupNodes[0]
                        val nodeJson = NodeHandle.buildNodeJson(backupNode)
                        if (nodeJson != null) {
                            nodeJson.put("network", "backup")
                            mainNodesJsonArray.put(nodeJson)
                            selectedNodes.add(backupNode)
                        }
                    }
                }
            }

            // The node list must be non-empty with a non-null first entry, or the assertions
            // throw.
            val firstNode = accMainNode!!.getNode_list()!![0]!!
            // The retry node must have a different public_ip and use the first node's retry mode
            // as its acc mode. It is null when no node matches.
            val retryAccNode = accMainNode.getNode_list()!!.firstOrNull { node ->
                node?.public_ip != firstNode.public_ip && node?.getAccMode() == firstNode.getRetryMode()
            }

            if (AccLogManager.sharedInstance == null) {
                AccLogManager.sharedInstance = AccLogManager()
            }
            val logManager = AccLogManager.sharedInstance!!
            logManager.writeLog(
                LogMessageBuilder.startLogMessage(logManager, "=====handle====multiLinkHop==main====ok=>mainMultiLinkNodesJsonAry: ")
                    .append(mainNodesJsonArray)
                    .append("=>accMainNodeBean: ").append(firstNode)
                    .append("=>accRetryNodeBean: ").append(retryAccNode)
                    .toString(),
                false
            )

            // Resetting first means lwipFlag is true only when the config enables exclusive nodes
            // and the first node is exclusive.
            sdkManager.lwipFlag = false
            if (true == sdkManager.accConfig?.isUseExclusiveNode) {
                sdkManager.lwipFlag = firstNode.isExclusiveNode()
            }

            sdkManager.dispatchEvent(
                ReportKind.UsedExclusiveNode,
                if (sdkManager.lwipFlag) firstNode else null,
                null
            )

            // 将主节点探测结果写入本地文件
            if (FileCacheHelper.sharedInstance == null) {
                FileCacheHelper.sharedInstance = FileCacheHelper()
            }
            val fileCacheHelper = FileCacheHelper.sharedInstance!!
            val cacheFilePath = FileCacheHelper.cacheFilePath(sdkManager.application)
            FileCacheHelper.writeText(fileCacheHelper, File(cacheFilePath), mainNodesJsonArray.toString())

            // The lambda ends with return, so the run branch below executes only when backupNodes
            // is null or empty.
            backupNodes?.takeIf { it.isNotEmpty() }?.let { zoneFlags ->
                sdkManager.callbacks?.notifyAdditionalInfo?.invoke(
                    "QyAccModuleServiceImplCallProgressTag",
                    32
                )

                val mainMultiLinkNodesJsonAry = JSONArray()
                val zoneFlagMapping = HashMap<String, ArrayList<JyAccNodeBean.Node>>()
                val multiLinkConsumer = OtherZoneMultiLinkMerger(
                    hopResults,
                    mainMultiLinkNodesJsonAry,
                    zoneFlagMapping,
                    hopHelper
                )

                // Zone handling starts at index 0. resultCallback goes to the probe task instead
                // of being called here.
                hopHelper.handleZoneFlagsFrom(
                    sdkManager,
                    zoneFlags,
                    0,
                    multiLinkConsumer,
                    MultiHopRegionProbeTask(
                        mainMultiLinkNodesJsonAry,
                        sdkManager,
                        retryNode,
                        selectedNodes,
                        zoneFlagMapping,
                        startTime,
                        resultCallback,
                        firstNode,
                        retryAccNode
                    )
                )
                return
            } ?: run {
                // 记录端口扫描耗时
                sdkManager.accInfoContext?.getAccBootTimeConsuming()?.port_scan_dur?.let { portScanStart ->
                    val startMillis = portScanStart.toLong()
                    // port_scan_dur holds the start time before this line and the elapsed
                    // milliseconds after it. For example, start 1000 and now 1800 stores 800.
                    sdkManager.accInfoContext?.getAccBootTimeConsuming()
                        ?.port_scan_dur = System.currentTimeMillis() - startMillis
                }
                sdkManager.reportSink?.updateNodeList(
                    retryNode?.getAcct_object()?.zone_flag,
                    selectedNodes,
                    null
                )
            }

            if (AccLogManager.sharedInstance == null) {
                AccLogManager.sharedInstance = AccLogManager()
            }
            val costLogManager = AccLogManager.sharedInstance!!
            // Logs the seconds since startTime as a float; for example, 2500 ms shows as 2.5s.
            costLogManager.writeLog(
                LogMessageBuilder.startLogMessage(
                    costLogManager,
                    "=====\u591A\u8DF3\u5355\u533A\u670D\u63A2\u6D4B\u6D41\u7A0B\u8017\u65F6\u231B\uFE0F=>"
                )
                    .append(((System.currentTimeMillis() - startTime) / 1000.0f))
                    .append('s')
                    .toString(), false
            )
            // Both nodes go to the callback, and the retry node may be null.
            resultCallback?.invoke(firstNode, retryAccNode)
            return
        }

        // 记录端口扫描耗时
        sdkManager.accInfoContext?.getAccBootTimeConsuming()?.port_scan_dur?.let { portScanStart ->
            val startMillis = portScanStart.toLong()
            sdkManager.accInfoContext?.getAccBootTimeConsuming()
                ?.port_scan_dur = System.currentTimeMillis() - startMillis
        }
        // The error reports the code from errorCodeRef, or -1 when unset, along with the stored
        // message and the array's JSON as detail.
        errorCallback?.invoke(
            errorCodeRef.element ?: -1,
            errorMessageRef.element,
            "MultiLinkHopMainDetectErr:" + JsonUtils.toJson(mainNodesJsonArray, null)
        )
    }
}
