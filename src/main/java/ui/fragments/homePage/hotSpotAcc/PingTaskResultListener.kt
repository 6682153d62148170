/*
 * Listener for the acceleration SDK's per-round ping results that writes a success mark, average
 * delay and loss rate into the fragment's connection-status views. Results are applied only while
 * hotspot acceleration runs with mode flag 1, and view updates are posted to the UI thread because
 * Android views must be changed there. A poor-link test on delay and loss sets the delay colour,
 * the progress colour and the error hint.
 */
package ui.fragments.homePage.hotSpotAcc

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.jy.acc.sdk.listener.OnJyAccSpeedPingTaskListener
import utils.AccManager
import utils.AppUtils
import utils.ViewUtils
import widget.HotSpotProgress

class PingTaskResultListener(
    private val curActivity: FragmentActivity,
    private val fragment: HotSpotAccFragment
) : OnJyAccSpeedPingTaskListener {
    override fun qyAccSpeedPingTaskOnceResult(
        isSuccess: Boolean,
        errMsg: String?,
        pingCount: Long,
        delayCount: Float,
        lostCount: Long,
        delayAvg: Float,
        lostRate: Float,
        complexPromotion: Int
    ) {
        // Results that arrive after hotspot acceleration stops, or under another mode, are dropped
        // so they cannot overwrite the status views.
        if (!AccManager.instance.isHotSpotAccelerating()) {
            return
        }
        if (1 != AccManager.instance.accModeFlag) {
            return
        }
        curActivity.runOnUiThread {

            fragment.mBinding.hotspotConnStatusV.accInfoType.titleTicker.text =
                if (isSuccess) "A" else "-"
            fragment.mBinding.hotspotConnStatusV.accInfoDelay.titleTicker.text =
                "${if (isSuccess) "${delayAvg.toInt()}" else "-"}ms"
            fragment.mBinding.hotspotConnStatusV.accInfoLossPacket.titleTicker.text = "${if (isSuccess) "${lostRate.toInt()}" else "-"}%"
            // Delay above 200 ms or loss above 25 % counts as a poor link
            val isPoorLinkQuality =
                !(delayAvg.toInt() <= 200 && lostRate.toInt() <= 25)
            // Both values are truncated by toInt before the test, so delayAvg 200.9 and lostRate
            // 25.9 count as good, while 201 ms or 26 % switch the delay text to the warning
            // colour.
            fragment.mBinding.hotspotConnStatusV.accInfoDelay.titleTicker.setTextColor(Color.parseColor(if (isPoorLinkQuality) "#FFFF5219" else "#1A1A1A"))
            // On success the error layout appears only for a poor link. On failure it always
            // appears, with a different hint text and the hint view hidden.
            if (isSuccess) {
                fragment.mBinding.hotspotConnStatusV.hotspotNetProgress.setProgressStatus(
                    if (isPoorLinkQuality) HotSpotProgress.ProgressStatus.ORANGE else HotSpotProgress.ProgressStatus.GREEN)
                ViewUtils.setViewsVisible(isPoorLinkQuality, fragment.mBinding.hotspotConnStatusV.hotspotNetErrorLayout)
                fragment.mBinding.hotspotConnStatusV.hotspotNetErrHintT.text = "加速网络异常，"
                AppUtils.helpers.setViewsShowOrGone(true, fragment.mBinding.hotspotConnStatusV.hotspotNetErrViewT)
            } else {
                fragment.mBinding.hotspotConnStatusV.hotspotNetProgress.setProgressStatus(
                    HotSpotProgress.ProgressStatus.ORANGE)
                ViewUtils.setViewsVisible(true, fragment.mBinding.hotspotConnStatusV.hotspotNetErrorLayout)
                fragment.mBinding.hotspotConnStatusV.hotspotNetErrHintT.text = "您的网络较差，请检查网络后重试"
                AppUtils.helpers.setViewsShowOrGone(false, fragment.mBinding.hotspotConnStatusV.hotspotNetErrViewT)
            }

        }
    }

    override fun qyAccSpeedPingTaskOnceStartOrStop(isStart: Boolean) {
    }
}
