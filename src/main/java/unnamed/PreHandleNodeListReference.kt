/*
 * Exposes the chooser's preHandleNodeList as a two-argument function, passing the gray-node flag
 * as its isForce argument.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

internal class PreHandleNodeListReference(val receiver: SingleZoneNodeChooser) : Function2<List<JyAccNodeBean.Node?>?, Boolean?, List<JyAccNodeBean.Node>> {
    override fun invoke(nodeList: List<JyAccNodeBean.Node?>?, isGrayNode: Boolean?): List<JyAccNodeBean.Node> {
        return receiver.preHandleNodeList(
            nodeList = nodeList,
            isForce = isGrayNode
        )
    }
}
