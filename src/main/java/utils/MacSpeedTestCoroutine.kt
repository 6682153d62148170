/*
 * Delivers a node list to an optional callback on the main dispatcher, always with true as the
 * flag.
 */
package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import models.MacNodeListBean

class MacSpeedTestCoroutine(
    private val callback: ((Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit)?,
    private val nodes: ArrayList<MacNodeListBean.Node>) {

    suspend fun execute() {
        // 在主线程中调用回调
        withContext(Dispatchers.Main) {
            // A caller on a background dispatcher suspends here until the callback returns.
            callback?.invoke(true, nodes)
        }
    }
}
