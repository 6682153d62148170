/*
 * Passes a node list with a true flag to the optional callback.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.NodesBean

class HostNodeListRetryJob(val callback: ((Boolean,ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null, val list : ArrayList<NodesBean.GameNodeModel>?) {
    suspend fun run() {
        // The callback runs on the main thread, and list is passed on even when it is null.
        withContext(Dispatchers.Main) {
            callback?.invoke(true,list)
        }
    }
}
