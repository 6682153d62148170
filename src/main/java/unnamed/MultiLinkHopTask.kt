/*
 * Performs one step of walking multi-hop link entries. It runs the hop action when this entry's
 * hop array is non-empty and logs a skip otherwise. Then it asks the node handle to continue. The
 * same action, collected list and finish callback are passed forward, so each step chains into the
 * next.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.utils.AccLogManager
import functions.NoArgFunction
import org.json.JSONArray

/**
 * 遍历多跳节点（回调）
 */
class MultiLinkHopTask(
    private val hopArray: JSONArray,
    private val hopAction: Function3<String, JSONArray, ArrayList<JyAccNodeBean.Node>, Unit>,
    private val hopTag: String,
    private val hopList: ArrayList<JyAccNodeBean.Node>,
    private val hopRunner: NodeHandle,
    private val accUtility: AccSessionController,
    private val hopLinks: List<JyAccNodeBean?>?,
    private val hopIndex: Int,
    private val finishCallback: NoArgFunction<Any>
) : NoArgFunction<Any> {
    override fun invoke() {
        if (hopArray.length() > 0) hopAction.invoke(hopTag, hopArray, hopList)
        else {
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val logManager = AccLogManager.instance!!
            LogHelper.appendAndLog(LogMessageBuilder.startLogMessage(logManager, "=====handle====multiLinkHop==other====skip=>"), hopTag, logManager, false)
        }

        // Runs after either branch, so an empty hop array does not end the chain here. The index
        // moves up by one, e.g. 2 becomes 3.
        hopRunner.handleZoneFlagsFrom(accUtility, hopLinks, hopIndex + 1, hopAction, finishCallback)
    }
}
