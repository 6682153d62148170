/*
 * Processes the device event list. For each DEVICE_UNBIND event, it collects the device name from
 * the event content and confirms the event on the server. If any unbind event was seen, it posts
 * UnbindEvent. It then schedules, through AppUtils.runDelayedAfterLoading with 1500 ms, a
 * DeviceUnbindTipsPopup listing those names.
 */
package mqtt

import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester

import events.UnbindEvent

import mqtt.model.EventContentBean
import mqtt.model.DeviceEventBean

import org.greenrobot.eventbus.EventBus

import utils.AppUtils
import utils.CommonDialog
import utils.JsonUtil

import widget.DeviceUnbindTipsPopup

class GetDeviceEventListCallback : QyNetRequester.QyNetRequesterCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val model = JsonUtil.fromJson(data, DeviceEventBean::class.java)
        // A null model or an empty event list ends the call with no event posted and no popup.
        if (null != model && !model.events.isNullOrEmpty()) {
            val deviceList = ArrayList<String>()
            model.events!!.forEach {
                if (it?.event_type == "DEVICE_UNBIND") {
                    val eventModel = JsonUtil.fromJson(it.event_content, EventContentBean::class.java)
                    eventModel?.device_name?.let { name ->
                        deviceList.add(name)
                    }
                    // The event is confirmed even when its content fails to parse or has no
                    // device_name, so the popup can list fewer names than there were unbind
                    // events.
                    DeviceManager.confirmDeviceEvent(it.event_id)
                }
            }
            // Posted only when at least one event was DEVICE_UNBIND.
            if (model.events!!.none { it?.event_type == "DEVICE_UNBIND" }) return
            EventBus.getDefault().post(UnbindEvent())
            AppUtils.runDelayedAfterLoading(1500L) {
                // If no activity is current when the delayed block runs, the popup is skipped.
                App.currentActivity
                    ?.let { act ->
                        CommonDialog.Builder.showPopup(
                            dialog = DeviceUnbindTipsPopup(
                                act,
                                deviceList
                            )
                        )
                    }
            }
        }
    }
}
