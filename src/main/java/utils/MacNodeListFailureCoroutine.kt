/*
 * Reports a failed node-list request to an optional callback on the main dispatcher.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import models.MacNodeListBean

class MacNodeListFailureCoroutine(
    private val callback: ((Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit)?
) {
    suspend fun execute() {
        // 在主线程中调用回调
        withContext(Dispatchers.Main) {
            // False with a null list; a null callback skips the call.
            callback?.invoke(false, null)
        }
    }
}
