/*
 * Reports a failed node-list load to the optional callback.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.NodesBean

class HostNodeListFailureJob(val callback: ((Boolean,ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null) {
    suspend fun run() {
        // Runs the callback on the main thread and passes false with a null list; run suspends
        // until the callback returns.
        withContext(Dispatchers.Main) {
            callback?.invoke(false,null)
        }
    }
}
