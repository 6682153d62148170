/*
 * Moves the details activity into its success state, then may show a success icon toast.
 */
package ui.ljbBoxAccDetails

import com.qeeyou.apps.android.onlinetreasure.R
import widget.ToastHelper

class AccSuccessFeedbackAction(private val activity: BoxAccDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.changeToAccSuccessState()
        // The toast shows only when the selected host's rule status reports P2P streaming open; a
        // null host or rule status counts as false.
        val showToast = activity.mVM.curSelectGameHost?.hostDevRuleStatus?.isOpenP2pSteaming() == true
        if (showToast) {
            ToastHelper.getInstance().showIconToast(
                activity,
                activity.getString(R.string.ps_portal_acc_optimize_hint),
                ToastHelper.IconType.SUCCESS,
                2
            )
        }
    }
}
