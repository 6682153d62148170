/*
 * Handles a device-list MQTT reply for LjbDeviceFragment. It first posts that list handling
 * finished, then, unless the reply came from a speed refresh, applies any deferred firmware-page
 * update and asks the current device for its LED colour. Last, it looks for online PS hosts of the
 * current device to choose between a P2P stream status refresh and a device rule request.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import functions.NoArgFunction
import events.MsgOperationEvent
import events.post
import models.Dev
import models.MqttDeviceListModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.EventBus
import utils.AccManager

class DeviceListRefreshAction(
    private val data: BaseMqttDataBean,
    private val fragment: LjbDeviceFragment,
) : NoArgFunction<Unit> {
    override fun invoke() {
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgDevListHandleFinished))
        // The cast throws ClassCastException for any other BaseMqttDataBean subtype.
        val mqttDeviceListModel = data as MqttDeviceListModel
        if ("refreshLjbAllDevSpeed" == mqttDeviceListModel.flag) return
        val delaySource = fragment.mVM.delayHandleDevListSource
        if (!delaySource.isNullOrBlank()) {
            // Cleared first so the deferred page-state change runs only once per request.
            fragment.mVM.delayHandleDevListSource = null
            val target = fragment.onlineGameHostList
            if (target.isNullOrEmpty()) {
                fragment.changeFirmwarePageState(LjbDeviceFragment.FwStateType.NotDevice, "mqttDeviceListModel")
            } else {
                fragment.changeFirmwarePageState(LjbDeviceFragment.FwStateType.HasDevice, "mqttDeviceListModel")
            }
        }
        fragment.mVM.curDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_LED_COLOR_GET.topic, "null")
        val devicelist = DeviceManager.getLjbDevOnlineGameHostsByType(
            arrayOf(Dev.DeviceType.PS),
            fragment.mVM.curDeviceFlag,
        )
        // With no online PS host there are no rules to fetch, so only stream status is refreshed.
        if (devicelist.isEmpty()) {
            post(
                MsgOperationEvent(
                    MsgOperationEvent.MsgRefreshP2pStreamStatusList,
                    paramString = "MqttDeviceListModel(${fragment.mVM.curDeviceFlag})",
                )
            )
        } else {
            AccManager.getInstance().requestDeviceRule(fragment.mVM.curDeviceBean, null, null)
        }
    }
}
