/*
 * Opens network settings for the current device bean, which is read when invoked, not when
 * constructed.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import functions.NoArgFunction
import utils.AppHelper

class OpenNetworkSettingAction(private val fragment: LjbDeviceFragment) : NoArgFunction<kotlin.Unit> {
    override fun invoke() {
        AppHelper.openDeviceNetworkSetting(fragment.mVM.curDeviceBean)
    }
}
