/*
 * Runs PcNodeListFailureNotifier on the Main dispatcher, so the failure callback fires on the main
 * thread.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.PcNodeListBean

class PcNodeListFailureTask(private val callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)?) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            PcNodeListFailureNotifier(callback).run()
        }
    }
}
