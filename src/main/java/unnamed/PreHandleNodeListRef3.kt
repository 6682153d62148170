/*
 * Forwards a nullable node list and a nullable flag to the chooser's preHandleNodeList and returns
 * its non-null node list.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

class PreHandleNodeListRef3(private val delegate: SingleZoneNodeChooser) : Function2<List<JyAccNodeBean.Node?>?, Boolean?, List<JyAccNodeBean.Node>> {

    override fun invoke(p1: List<JyAccNodeBean.Node?>?, p2: Boolean?): List<JyAccNodeBean.Node> {
        return delegate.preHandleNodeList(p1, p2)
    }
}
