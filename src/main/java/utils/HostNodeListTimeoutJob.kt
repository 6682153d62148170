/*
 * Reports a timed-out node-list load by giving the optional callback false and a null list.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.NodesBean

class HostNodeListTimeoutJob(val callback: ((Boolean,ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null) {
    suspend fun run() {
        // The callback runs on the main thread.
        withContext(Dispatchers.Main) {
            callback?.invoke(false,null)
        }
    }
}
