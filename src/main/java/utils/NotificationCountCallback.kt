/*
 * Counts unread notification items in the response and broadcasts the total on the default
 * EventBus. NOTICE entries are checked against the message read and deleted records, and INFO
 * entries against the news records. Any other content type is skipped. An item counts as unread
 * only when it is neither read nor deleted.
 */
package utils

import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import models.MsgNotifyInfoBean
import org.greenrobot.eventbus.EventBus

/**
 * 通知数量回调
 */
class NotificationCountCallback : QyNetRequester.QyNetRequesterCallback<String> {

    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val msgNotifyInfoBean = JsonUtil.fromJson(data, MsgNotifyInfoBean::class.java)
        // Starts at zero, so an unparseable body or an empty list still posts a count of 0.
        var unReadCount = 0
        val notificationList = msgNotifyInfoBean?.notification_list
        if (!notificationList.isNullOrEmpty()) {
            for (notification in notificationList) {
                if (notification?.notify_content_type == "NOTICE") {
                    // 判断是否包含消息列表 如果有 查看未读信息
                    val dataList = notification?.notify_data_list
                    if (dataList != null) {
                        for (notifyData in dataList) {
                            if (helpers.isNotifyMsgRead(notifyData?.id) || helpers.isNotifyMsgDeleted(
                                    notifyData?.id
                                )
                            ) {
                                continue
                            }
                            unReadCount++
                        }
                    }
                } else if (notification?.notify_content_type == "INFO") {
                    // 判断是否包含消息列表 如果有 查看未读信息
                    val dataList = notification?.notify_data_list
                    if (dataList != null) {
                        for (notifyData in dataList) {
                            if (helpers.isNotifyNewsRead(notifyData?.id) || helpers.isNotifyNewsDeleted(
                                    notifyData?.id
                                )
                            ) {
                                continue
                            }
                            unReadCount++
                        }
                    }
                }
            }
        }
        // Example: NOTICE with three items, one read, plus INFO with two items, one deleted, posts
        // 3. The -1 fills the event's second argument.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgMsgNewsUnreadUpdate, -1, unReadCount))
    }
}
