/*
 * Force-stops acceleration when the view is clicked after a timeout. It sends a stop config
 * through the acceleration manager's precheck path, then closes the boosting popup with a no-op
 * callback.
 */
package ui.ljbBoxAccDetails

import com.cy.necessaryview.shapeview.RecShapeTextView
import utils.AccManager
import utils.AppUtils

// 加速超时后点击时，强制退出加速
internal class ForceExitAccHandler(private val boxAccDetailsActivity: BoxAccDetailsActivity) :
    (RecShapeTextView) -> Unit {
    override fun invoke(it: RecShapeTextView) {
        AppUtils.V("BoxAccDetails-->startAccTimeoutHandler-->force exit acc")
        val accManager = AccManager.getInstance()
        val hostDev = boxAccDetailsActivity.mVM.curSelectGameHost
        // Null when no game host or its device is selected; that null config is still passed to
        // the precheck call.
        val stopAccConfig = hostDev?.originDev?.generateStopAccConfigModel(
            boxAccDetailsActivity.mVM.curDeviceBean?.getDeviceMac())
        accManager.startAccWithPrecheck(
            boxAccDetailsActivity,
            stopAccConfig, boxAccDetailsActivity.mVM.curSelectGameHost?.originDev, false)
        // 关闭加速弹窗
        boxAccDetailsActivity.boostingAnimationManager.dismissBoostingPopup(
            false, BoxAccDetailsNoOp
        )
    }
}
