/*
 * Wraps SingleZoneNodeChooser.preHandleNodeList as a Function2 taking a nullable node list and a
 * speed-test flag.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

internal class PreHandleNodeListRef(private val receiver: SingleZoneNodeChooser) : Function2<List<JyAccNodeBean.Node?>?, Boolean?, List<JyAccNodeBean.Node>> {
    override fun invoke(
        nodes: List<JyAccNodeBean.Node?>?,
        isSpeedTest: Boolean?,
    ): List<JyAccNodeBean.Node> = receiver.preHandleNodeList(nodes, isSpeedTest)
}
