/*
 * Tells an optional caller that no nodes are available, passing false and no list on the main
 * dispatcher.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import models.MacNodeListBean

class MacNodeListEmptyCoroutine(
    private val callback: ((Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit)?
) {
    suspend fun execute() {
        // 在主线程中调用回调
        withContext(Dispatchers.Main) {
            // A null callback skips the call entirely.
            callback?.invoke(false, null)
        }
    }
}
