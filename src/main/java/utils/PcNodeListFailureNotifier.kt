/*
 * Signals a failed PC node-list fetch by calling back with false and null.
 */
package utils

import models.PcNodeListBean

class PcNodeListFailureNotifier(private val callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)?) {
    fun run() {
        callback?.invoke(false, null)
    }
}
