/*
 * Reacts to an online-status report for the current device with online and hasNet flags; hasNet is
 * never read.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import com.kennyc.view.MultiStateView
import kotlin.jvm.functions.Function2
import models.LedColorModel
import mqtt.MqttDataProcessing
import mqtt.enum_.LjbDevStatus
import mqtt.model.BaseMqttDataBean
import utils.AppUtils

class OnlineStatusAction(
    private val data: BaseMqttDataBean,
    private val fragment: LjbDeviceFragment,
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(online: Boolean, hasNet: Boolean) {
        // When online is true, the code logs the MAC and bean type and forces the LED to the
        // LJB_FAIL colour. It then switches the firmware page to OfflineDevice and asks the device
        // for its real LED colour.
        if (online) {
            AppUtils.logLongMessage(
                data.ljbMac + " " + data.javaClass.simpleName + " force red"
            )
            fragment.mVM.curDeviceBean?.updateLedStatus(
                LedColorModel(LjbDevStatus.LJB_FAIL.ledColor)
            )
            fragment.changeFirmwarePageState(
                LjbDeviceFragment.FwStateType.OfflineDevice,
                "deviceOnlineStatusBean",
            )
            fragment.mVM.curDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_LED_COLOR_GET.topic,
                "null",
            )
        } else {
            // A false online value only shows the NoNet page state.
            fragment.mVM.updatePageState(MultiStateView.ViewState.NoNet)
        }
    }
}
