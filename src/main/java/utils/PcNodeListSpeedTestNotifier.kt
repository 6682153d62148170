package utils

import models.PcNodeListBean

class PcNodeListSpeedTestNotifier(private val callback: ((Boolean, ArrayList<PcNodeListBean.Node>?) -> Unit)?, private val nodes: ArrayList<PcNodeListBean.Node>) {
    /**
     * Reports success with the speed-tested node list, the same list instance it was given. A null
     * callback makes this a no-op.
     */
    fun run() {
        callback?.invoke(true, nodes)
    }
}
