/*
 * Runs when the host-list hide animation ends. It hides the host device list, clears its
 * background to transparent and posts the flag-float event. It then tells ScorePopupManager that
 * the acceleration page is shown and calls the optional finishAction.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import functions.NoArgFunction
import com.android.puy.puymvpjava.R
import com.blankj.utilcode.util.ColorUtils
import events.MsgOperationEvent
import app.ext.setVisible
import org.greenrobot.eventbus.EventBus
import utils.ScorePopupManager

class HostListHideListener(
    private val fragment: LjbDeviceFragment,
    private val finishAction: NoArgFunction<Unit>?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.mBinding.hostDevListContent.setVisible(false)
        fragment.mBinding.hostDevListContent
            .setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        EventBus.getDefault().post(
            MsgOperationEvent(MsgOperationEvent.MsgLjbAndHotGameRelatedFlagFloat)
        )
        ScorePopupManager.getInstance().onAccPageShown()
        // Called last, so the callback sees the list already hidden; null means no follow-up.
        finishAction?.invoke()
    }
}
