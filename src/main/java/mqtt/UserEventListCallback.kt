/*
 * Processes the user event list, confirming every LOGIN_KICKED event. If any of them names the
 * current user, the app logs out locally. It clears all devices, closes real-name popups, drops
 * user info, posts unbind and logout events, and hands AccountOfflineAction to
 * runDelayedAfterLoading with a 1500 ms delay. Only when the list is empty or unparsable, and
 * getDeviceEvent is true, does it request the device event list instead.
 */
package mqtt

import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import events.UnbindEvent
import mqtt.model.DeviceEventBean
import mqtt.model.EventContentBean
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.JsonUtil
import utils.MemberManager
import utils.RealNameAuthPopupManager

/**
 * 获取用户事件列表反馈结果
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class UserEventListCallback(private val getDeviceEvent: Boolean) : QyNetRequester.QyNetRequesterCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val eventBean = JsonUtil.fromJson(data, DeviceEventBean::class.java)
        if (!eventBean?.events.isNullOrEmpty()) {
            val allEvents = eventBean!!.events!!
            // Set once per batch, so the logout steps run at most once even when several events
            // match.
            var needClearAllDevice = false
            for (event in allEvents) {
                //LOGIN_KICKED：设备已经被踢下线
                if (event != null && "LOGIN_KICKED" == event.event_type) {
                    val contentBean = JsonUtil.fromJson(event.event_content, EventContentBean::class.java)
                    // Kicked events for other members are still confirmed but do not trigger
                    // logout.
                    if (contentBean?.member_id == MemberManager.getUserUid()) {
                        needClearAllDevice = true
                    }
                    DeviceManager.confirmDeviceEvent(event.event_id)    //确认事件
                }
            }
            if (needClearAllDevice) {
                //清除全部设备,关闭实名制弹窗,清除用户信息
                DeviceManager.execAllDeviceListClear()
                RealNameAuthPopupManager.getInstance().dismissAll()
                MemberManager.setUserInfo(null)
                EventBus.getDefault().post(UnbindEvent())
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLogoutEventInfo))
                AppUtils.helpers.runDelayedAfterLoading(1500L, AccountOfflineAction)
            }
        } else {
            if (getDeviceEvent) {
                //无用户事件时，获取设备事件列表
                DeviceManager.getDeviceEventList()
            }
        }
    }
}
