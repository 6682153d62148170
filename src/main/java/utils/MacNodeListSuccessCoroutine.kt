/*
 * Hands a node list to an optional callback on the main dispatcher, flagged as success.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import models.MacNodeListBean

class MacNodeListSuccessCoroutine(
    private val callback: ((Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit)?,
    private val nodes: ArrayList<MacNodeListBean.Node>
) {
    suspend fun execute() {
        // 在主线程中调用回调
        withContext(Dispatchers.Main) {
            // Passes the same list reference given to the constructor, with true.
            callback?.invoke(true, nodes)
        }
    }
}
