/*
 * Moves delivery of a host node list onto the Main dispatcher, where HostNodeListResultNotifier
 * hands it to the callback.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.NodesBean
import models.ResultNodeDelayModel

class HostNodeListSpeedTestTask(private val callback: ((Boolean, ResultNodeDelayModel?, ArrayList<NodesBean.GameNodeModel>?) -> Unit)?, private val nodes: ArrayList<NodesBean.GameNodeModel>) {
    suspend fun run() {
        // The caller resumes only after the callback has finished on the main thread.
        withContext(Dispatchers.Main) {
            HostNodeListResultNotifier(callback, nodes).run()
        }
    }
}
