/*
 * Moves delivery of a delay result onto the Main dispatcher, where HostNodeDelayResultNotifier
 * parses the JSON and calls back.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.NodesBean
import models.ResultNodeDelayModel

class HostNodeDelayTask(private val callback: ((Boolean, ResultNodeDelayModel?, ArrayList<NodesBean.GameNodeModel>?) -> Unit)?, private val success: Boolean, private val json: String) {
    suspend fun run() {
        // run suspends until the notifier returns on the main thread, so the callback has finished
        // before the caller resumes.
        withContext(Dispatchers.Main) {
            HostNodeDelayResultNotifier(callback, success, json).run()
        }
    }
}
