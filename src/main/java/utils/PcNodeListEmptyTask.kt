/*
 * Runs PcNodeListEmptyNotifier on the Main dispatcher, so the empty-list callback fires on the
 * main thread.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.PcNodeListBean

class PcNodeListEmptyTask(private val callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)?) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            PcNodeListEmptyNotifier(callback).run()
        }
    }
}
