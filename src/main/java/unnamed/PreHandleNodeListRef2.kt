/*
 * Adapts SingleZoneNodeChooser.preHandleNodeList into a two-argument function value, passing the
 * node list and flag straight through.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

class PreHandleNodeListRef2(private val receiver: SingleZoneNodeChooser) : Function2<List<JyAccNodeBean.Node?>?, Boolean?, List<JyAccNodeBean.Node>> {
    override fun invoke(list: List<JyAccNodeBean.Node?>?, flag: Boolean?): List<JyAccNodeBean.Node> {
        return receiver.preHandleNodeList(list, flag)
    }
}
