/*
 * Routes a node response to the zone chooser. A node map with exactly one key goes to the
 * single-zone check under that key. Anything else goes to the multiple-zone check, keyed by the
 * account object's zone flag, or an empty string when it is absent. Before either check,
 * onZoneSelected receives the chosen zone.
 */
package unnamed

import app.acc.domain.ResultCode as AccErrorCode
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.pipeline.ZoneNodeType

class AcctNodeInfoHandler(
    private val onZoneSelected: ((String) -> Unit)?,
    private val dispatcher: SingleZoneNodeChooser,
    private val pipeline: ZoneNodeType,
    private val context: JyAccInfoContext?,
    private val onError: ((Int?, String?, String?) -> Unit)?,
    private val onComplete: (JyAccNodeBean.Node?, JyAccNodeBean.Node?, org.json.JSONArray?) -> Unit
) : (JyAccNodeBean) -> Unit {
    override fun invoke(res: JyAccNodeBean) {
        try {
            val nodeMap = res.node_map
            val keys = nodeMap?.keys
            if (keys != null && keys.size == 1) {
                val first = keys.first()
                onZoneSelected?.invoke(first)
                dispatcher.checkSingleUse(pipeline, context, nodeMap!![first], first,
                    onError, onComplete)
            } else {
                val zoneFlag = res.acct_object?.zone_flag ?: ""
                onZoneSelected?.invoke(zoneFlag)
                // A null node_map reaches this branch, and the `!!` throws into the catch below.
                dispatcher.checkMultipleUse(pipeline, context, nodeMap!!, zoneFlag,
                    onError, onComplete)
            }
        } catch (e: Exception) {
            // The message is the exception text in brackets followed by the localized node-error
            // string; the raw exception message is passed as the third argument.
            onError?.invoke(AccErrorCode.GameNodeDataErr.value,
                "[${e.message ?: e.toString()}]" + dispatcher.accUtility.application?.getString(R.string.msg_game_node_err),
                e.message)
        }
    }
}
