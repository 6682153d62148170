/*
 * Adapts a receiver, cast to SingleZoneNodeChooser on every call, into a two-argument function
 * that passes the node list and flag straight to preHandleNodeList.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

// Bound function reference to SingleZoneNodeChooser.preHandleNodeList
class PreHandleNodeListReference2(val receiver: Any?) :
    Function2<List<JyAccNodeBean.Node?>?, Boolean?, List<JyAccNodeBean.Node>> {
    override fun invoke(param1: List<JyAccNodeBean.Node?>?, param2: Boolean?): List<JyAccNodeBean.Node> {
        return (receiver as SingleZoneNodeChooser).preHandleNodeList(param1, param2)
    }
}
