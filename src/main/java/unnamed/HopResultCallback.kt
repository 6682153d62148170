package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

/**
 * Hop result callback — delivers the hop result and its node list to the callback.
 */
class HopResultCallback(
    val callback: OnLoadGameNodeDataCallBack?
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Always reports success. Nodes are converted from the hop bean, and events carry the hop and
     * the first list, either of which may be null.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        val hop = o as JyAccMultiLinkHopResBean?
        val list1 = o1 as ArrayList<*>?
        val list2 = o2 as ArrayList<*>?

        // Deliver result to the outer callback
        callback?.let {
            it.loadGameNodeData(
                true,
                null,
                null,
                gameNodeList = hop?.convertNodesToQyAcctNodeList(),
                extraInfo = listOf(hop, list1)
            )
        }
    }
}
