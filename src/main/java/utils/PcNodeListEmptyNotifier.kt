/*
 * Signals an empty PC node list by calling back with false and null.
 */
package utils

import models.PcNodeListBean

class PcNodeListEmptyNotifier(private val callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)?) {
    fun run() {
        callback?.invoke(false, null)
    }
}
