/*
 * Records whether the current device's firmware version was checked, storing true as 1 and false
 * as 0, then logs the stored value.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import kotlin.jvm.functions.Function1
import utils.AppUtils

class SetCheckedFirmwareFlagAction(
    private val fragment: LjbDeviceFragment
) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(it: Boolean) {
        val bean = fragment.mVM.curDeviceBean
        // With no current device bean nothing is stored, and the log shows null for the flag.
        bean?.checkedFirmwareVerFlag = if (it) 1 else 0
        AppUtils.logLongMessage(
            "====execInitCheckOperationContinue=3=curDeviceFlag:\$" +
                    fragment.mVM.curDeviceFlag +
                    "===checkedFirmwareVerFlag:" +
                    fragment.mVM.curDeviceBean?.checkedFirmwareVerFlag
        )
    }
}
