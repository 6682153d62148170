/*
 * Callback for the result of turning the host device rule on; it syncs the streaming switch to the
 * reported status and may show a success toast.
 */
package ui.ljbBoxAccDetails

import com.qeeyou.apps.android.onlinetreasure.R
import widget.ToastHelper

class PsPortalStreamingHostListener(
    private val activity: BoxAccDetailsActivity
) : (Boolean?) -> Unit {
    override fun invoke(status: Boolean?) {
        // A null or false status leaves the switch unchecked.
        activity.mBinding.psPortalStreamingSwitch.isChecked = status == true
        if (status == true) {
            val showToast =
                activity.mVM.curSelectGameHost?.originDev?.isAccSuccess() == true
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
}
