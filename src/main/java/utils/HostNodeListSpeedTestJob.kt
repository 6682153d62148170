/*
 * Delivers a node list, flagged true, to the optional callback after switching to the main
 * dispatcher.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.NodesBean

class HostNodeListSpeedTestJob(val callback: ((Boolean,ArrayList<NodesBean.GameNodeModel>?) -> Unit)? = null, val list : ArrayList<NodesBean.GameNodeModel>?) {
    suspend fun run() {
        // With no callback nothing is reported; a null list is still reported as true.
        withContext(Dispatchers.Main) {
            callback?.invoke(true,list)
        }
    }
}
