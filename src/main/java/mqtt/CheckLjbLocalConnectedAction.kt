/*
 * Runs callBack only when deviceBean is non-null and locally connected. Otherwise, if isShowMsg is
 * set, it shows CenterPopupForHintConnLocal for that bean, which may be null, and callBack is not
 * called.
 */
package mqtt

import android.app.Activity

import utils.CommonDialog

import widget.CenterPopupForHintConnLocal

class CheckLjbLocalConnectedAction(
    private val deviceBean: DeviceBean?,
    private val callBack: () -> Unit,
    private val isShowMsg: Boolean,
    private val context: Activity
) : () -> Unit {

    override fun invoke() {
        deviceBean?.let {
            if (it.localConnect) {
                callBack()
                return
            }
        }
        if (isShowMsg) {
            CommonDialog.Builder.showPopup(
                dialog = CenterPopupForHintConnLocal(
                    context = context,
                    deviceBean = deviceBean
                )
            )
        }
    }
}
