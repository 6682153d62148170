package ui.fragments.mac

import android.view.View
import models.MacNodeListBean

/**
 * Receives the speed-tested Mac nodes: an empty or failed result shows the load error, otherwise the node list is
 * shown in the popup.
 */
internal class MacSpeedTestCallback(
    private val popup: MacSelectNodePopup
) : (Boolean, ArrayList<MacNodeListBean.Node>?) -> Unit {
    override fun invoke(isSuccess: Boolean, nodes: ArrayList<MacNodeListBean.Node>?) {
        if (!isSuccess || nodes.isNullOrEmpty()) {
            popup.showError("节点获取失败，请重试")
            return
        }
        popup.hideError()
        popup.lyGameNode.visibility = View.VISIBLE
        popup.macGameNodeAdapter.setNewInstance(nodes.toMutableList())
    }
}
