/*
 * Finishes the multi-hop region probe in a fixed order. It logs the other-nodes JSON and writes it
 * to a file, then turns the stored port-scan value into an elapsed time and pushes the node list
 * and map to the report sink. Last, it logs the total seconds since startTime and hands both nodes
 * to onComplete, which is skipped when null.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import org.json.JSONArray
import java.io.File

/**
 * 多跳多区探测完成后的处理：写入节点 JSON 文件、记录耗时、更新上报节点并回调
 */
class MultiHopRegionProbeTask(
    private val otherNodesJson: JSONArray,
    private val context: AccSessionController,
    private val nodeBean: JyAccNodeBean?,
    private val nodeList: ArrayList<*>,
    private val nodeMap: HashMap<*, *>,
    private val startTime: Long,
    private val onComplete: ((JyAccNodeBean.Node, JyAccNodeBean.Node?) -> Unit)?,
    private val firstNode: JyAccNodeBean.Node,
    private val secondNode: JyAccNodeBean.Node?
) : () -> Unit {
    /**
     * port_scan_dur is read as a start timestamp and overwritten with the elapsed time: a value of
     * 1000 with a current time of 4000 becomes 3000. A null context, timing object or value skips
     * this step.
     */
    override fun invoke() {
        // 记录探测完成日志
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!.writeLog(
            "=====handle====multiLinkHop==other====ok=>otherMultiLinkNodesJsonAry: $otherNodesJson",
            false
        )

        // AccHelper and AccLogManager are lazy singletons, and each is created here only if it is
        // still null.
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        val helper = AccHelper.instance!!
        // The nodes array is written as its JSON text to the file at the path that AccHelper
        // resolves from the context.
        AccHelper.writeFile(
            helper,
            File(AccHelper.resolveLogPath(context.context)),
            otherNodesJson.toString()
        )

        // 计算 port_scan_dur 耗时：当前时间减去 port_scan_dur
        context.accInfoContext?.accBootTimeConsuming?.let { timing ->
            timing.port_scan_dur?.let { pd ->
                timing.port_scan_dur = System.currentTimeMillis() - pd
            }
        }

        // 更新上报节点列表
        context.reportSink?.updateNodeList(nodeBean?.acct_object?.zone_flag, nodeList, nodeMap)

        // 记录探测耗时
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        // Elapsed milliseconds are divided by 1000, so 2500 ms is logged as 2.5s.
        AccLogManager.instance!!.writeLog(
            "=====多跳多区服探测流程耗时⌛️=>${(System.currentTimeMillis() - startTime).toFloat() / 1000.0f}s",
            false
        )

        // 回调两个节点，继续后续流程
        onComplete?.invoke(firstNode, secondNode)
    }
}
