package utils

import android.app.Activity
import models.Dev
import widget.ToastHelper

/**
 * The multi-link path of a mobile zone could not be loaded: reported, told, and the loading dialog
 * closed.
 */
internal class MobileNodeSelectCallback(
    private val manager: AccManager,
    private val dev: Dev?,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        manager.reportAccError(dev, "node_list_data_error", 5)
        ToastHelper.getInstance().showToast(activity, "获取多链路节点失败", 2)
        ViewUtils.dismissLoadingDialog()
    }
}
