/*
 * Passes the PC node list and callback to PcNodeListSpeedTestNotifier and runs it on the Main
 * dispatcher, suspending until it returns.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.PcNodeListBean

class PcNodeListSpeedTestTask(private val callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)?, private val nodes: ArrayList<PcNodeListBean.Node>) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            PcNodeListSpeedTestNotifier(callback, nodes).run()
        }
    }
}
