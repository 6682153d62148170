/*
 * Runs when the main-page hide animation ends. It hides the main acceleration layout and the mod
 * entrance list, makes the host list background transparent and posts the flag-float event. It
 * then tells ScorePopupManager that acceleration finished.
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

class MainPageHideListener(
    private val fragment: LjbDeviceFragment,
    private val finishAction: NoArgFunction<Unit>?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.mBinding.accDevMainLayout.setVisible(false)
        fragment.mBinding.modEntranceListLayout.setVisible(false)
        fragment.mBinding.hostDevListContent
            .setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        EventBus.getDefault().post(
            MsgOperationEvent(MsgOperationEvent.MsgLjbAndHotGameRelatedFlagFloat)
        )
        ScorePopupManager.getInstance().notifyAccFinished()
        finishAction?.invoke()
        // After finishAction, the view model refreshes delay and loss figures, then loads game
        // tools for every host device.
        fragment.mVM.refreshListCurAccGameDelayLossPkg(true)
        fragment.mVM.loadAllHostDeviceGameTools("showAllHostDevicePage")
    }
}
