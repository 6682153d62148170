/*
 * Receives progress callbacks from multi-link multi-hop ping probing and turns them into
 * shortest-path requests. For GetAccZoneNodes calls, it stops early if acceleration has already
 * succeeded. Otherwise it records in the boot timing whether ICMP finished, logs the status, and
 * builds a ShortestPathRequest from the constructor arguments. IcmpExecOk runs that request with
 * the returned status string, and LoadStart and IcmpPing are ignored. Any other status restarts
 * probing when the callback came from a check, and otherwise runs the request with null.
 */
package unnamed

import com.jy.acc.sdk.pipeline.ZoneNodeType
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.pingtool.core.JyAccMultiLinkHop
import com.jy.pingtool.listener.OnJyAccMultiLinkHopListener

internal class MultiLinkHopListener(
    private val hopContext: SingleZoneNodeChooser,
    private val callTag: ZoneNodeType,
    private val isFromCheck: Boolean?,
    private val firstHopIndex: Int?,
    private val secondHopIndex: Int?,
    private val statusReturnStr: String?,
    private val onFailure: String,
    private val onSuccess: Function3<Int?, String?, String?, Unit>?,
    private val onDone: Function3<com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean?, ArrayList<com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean?>?, ArrayList<com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean?>?, Unit>
) : OnJyAccMultiLinkHopListener {

    override fun onMultiLinkHopCallback(
        multiLinkHopLoadStatus: JyAccMultiLinkHop.JyAccMultiLinkHopLoadStatus,
        curStatusReturnStr: String?,
        lastIcmpExecOkMills: Long,
        isFromCheck: Boolean
    ) {
        // 兼容多跳节点调用时上次已加速成功的情况
        val preCallTag: ZoneNodeType = callTag
        // Only GetAccZoneNodes is cut short; every other call tag goes on even after a success.
        if (preCallTag == ZoneNodeType.GetAccZoneNodes) {
            val isAccSuccess = hopContext.accUtility.callbacks?.isAccSuccess?.invoke() ?: false
            if (isAccSuccess) {
                val msg = "loadUnifiedMultiLinkHopPaths==>onMultiLinkHopCallback-->当前加速已成功,不再继续处理多链路多跳节点探测等"
                if (AccLogManager.instance == null) {
                    AccLogManager.instance = AccLogManager()
                }
                val logManager = AccLogManager.instance!!
                logManager.writeLog(msg, false)
                return
            }
        }
        val accInfoContext = hopContext.accUtility.accInfoContext
        // This is 1 only for IcmpExecOk; every other status, LoadStart included, overwrites it
        // with 0.
        accInfoContext?.accBootTimeConsuming?.ping_finished = if (
            multiLinkHopLoadStatus == JyAccMultiLinkHop.JyAccMultiLinkHopLoadStatus.IcmpExecOk) 1L else 0L
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog("loadUnifiedMultiLinkHopPaths==>onMultiLinkHopCallback--callTag:$preCallTag" +
                "-->multiLinkHopLoadStatus: ${multiLinkHopLoadStatus}" +
                "-->lastIcmpExecOkMills: $lastIcmpExecOkMills" +
                "-->isFromCheck: $isFromCheck" +
                "-->curStatusReturnStr: $curStatusReturnStr", false)
        // The request gets the constructor's isFromCheck, not the callback parameter of the same
        // name, which only chooses the branch below.
        val invokeAction = ShortestPathRequest(
            hopContext, callTag, this.isFromCheck, firstHopIndex,
            secondHopIndex, statusReturnStr, onFailure, onSuccess, onDone
        )
        when (multiLinkHopLoadStatus) {
            JyAccMultiLinkHop.JyAccMultiLinkHopLoadStatus.LoadStart -> {
                // 逻辑不需要处理
            }
            JyAccMultiLinkHop.JyAccMultiLinkHopLoadStatus.IcmpPing -> {
                // 需要做的操作在上面已处理
            }
            JyAccMultiLinkHop.JyAccMultiLinkHopLoadStatus.IcmpExecOk -> {
                invokeAction.invoke(curStatusReturnStr)
            }
            else -> {
                // 尽可能获取可以用的多跳
                if (isFromCheck) {
                    // Starts probing again under the call tag's name instead of building paths
                    // now.
                    JyAccMultiLinkHop.loadMultiLinkMultiHopNodePing(callTag.name, null)
                } else {
                    invokeAction.invoke(null as String?)
                }
            }
        }
    }
}
