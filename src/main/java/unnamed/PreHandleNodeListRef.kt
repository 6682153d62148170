package unnamed

import com.jy.acc.sdk.bean.JyAccNodeBean

/**
 * Adapts preHandleNodeList to a two-argument function value and forwards both arguments unchanged.
 */
internal class PreHandleNodeListRef(private val receiver: SingleZoneNodeChooser) : Function2<List<*>?, Boolean?, MutableList<JyAccNodeBean.Node>> {
    override fun invoke(
        nodes: List<*>?,
        isSpeedTest: Boolean?,
    ): MutableList<JyAccNodeBean.Node> = receiver.preHandleNodeList(nodes, isSpeedTest)
}
