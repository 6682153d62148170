/*
 * Reports a node list to the callback, with success fixed at true and no delay result.
 */
package utils

import models.NodesBean
import models.ResultNodeDelayModel

class HostNodeListResultNotifier(private val callback: ((Boolean, ResultNodeDelayModel?, ArrayList<NodesBean.GameNodeModel>?) -> Unit)?, private val nodes: ArrayList<NodesBean.GameNodeModel>) {
    fun run() {
        callback?.invoke(true, null, nodes)
    }
}
