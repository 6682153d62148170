/*
 * Forwards a multi-hop result to the optional node-data listener as a success with no code or
 * message. It passes the converted hop nodes and a list that holds the bean followed by the first
 * list.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack

class NodeDataCallbackAdapter(
    val callback: OnLoadGameNodeDataCallBack?
) : Function3<JyAccMultiLinkHopResBean?, ArrayList<*>?, ArrayList<*>?, Unit> {

    override fun invoke(
        p1: JyAccMultiLinkHopResBean?,
        p2: ArrayList<*>?,
        p3: ArrayList<*>?
    ) {
        callback?.let {
            // The third list is not forwarded
            it.loadGameNodeData(
                true,
                null,
                null,
                p1?.convertNodesToQyAcctNodeList(),
                arrayListOf(p1, p2)
            )
        }
    }
}
