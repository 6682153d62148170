package utils

import android.app.Activity
import models.AccConfigModel
import models.Dev
import models.MobileAcctDetailBean
import models.MultiLinkMultiAreaPathBean
import widget.ToastHelper

/**
 * The multi-link path of a mobile zone arrived: its nodes are speed tested, and acceleration starts
 * on the best one with the protocols that node supports.
 */
internal class MobileNodeMultiSelect(
    private val manager: AccManager,
    private val dev: Dev?,
    private val activity: Activity,
    private val detail: MobileAcctDetailBean.GameAcctDetail?,
    private val gameName: String?,
    private val gameId: Int,
    private val zoneId: Int,
    private val zoneName: String?,
    private val page: String?,
) : (AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink?, ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>?, MultiLinkMultiAreaPathBean.Data?) -> Unit {
    override fun invoke(
        multiAreaLink: AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink?,
        multiAreaList: ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>?,
        pathData: MultiLinkMultiAreaPathBean.Data?
    ) {
        val nodeList = pathData?.convertToMobileNodeList()
        if (nodeList.isNullOrEmpty()) {
            manager.reportAccError(dev, "node_list_data_error", 5)
            ToastHelper.getInstance().showToast(activity, "多链路节点为空", 2)
            ViewUtils.dismissLoadingDialog()
            return
        }
        SpeedTestManager.getInstanceLazy().speedTestMobileNodes(nodeList, true) { success, _, _, _, _, _, node, _ ->
            if (success && node != null) {
                manager.startMobileAcc(
                    activity, dev, node, gameName, gameId, zoneId, zoneName,
                    node.support_protocol?.split(","), detail
                )
            } else {
                ToastHelper.getInstance().showToast(activity, "获取节点延迟失败", 2)
            }
            ViewUtils.dismissLoadingDialog()
        }
        manager.reportAccError(dev, "node_list_data_succ", arg = page?.let { mapOf("page" to it) })
    }
}
