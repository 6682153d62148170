/*
 * Hands a node-delay result to the callback: the stored JSON is parsed into a ResultNodeDelayModel
 * and the node-list argument is always null.
 */
package utils

import models.NodesBean
import models.ResultNodeDelayModel

class HostNodeDelayResultNotifier(
    private val callback: ((Boolean, ResultNodeDelayModel?, ArrayList<NodesBean.GameNodeModel>?) -> Unit)?,
    private val success: Boolean,
    private val json: String
) {
    fun run() {
        // The safe call skips argument evaluation, so with a null callback the JSON is never
        // parsed.
        callback?.invoke(
            success,
            JsonUtil.fromJson(json, ResultNodeDelayModel::class.java),
            null
        )
    }
}
