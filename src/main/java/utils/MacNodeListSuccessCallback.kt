/*
 * Passes a node list with a true flag to the optional callback, on the caller's thread with no
 * dispatcher switch.
 */
package utils

import models.MacNodeListBean

class MacNodeListSuccessCallback (val callback: ((Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit)? = null, val list : ArrayList<MacNodeListBean.Node>?) {
    fun run() {
        callback?.invoke(true,list)
    }
}
