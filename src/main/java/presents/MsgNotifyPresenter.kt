package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.g_2
import com.qy.net.requester.QyNetRequester
import models.MsgNotifyInfoBean
import net.NetService
import app.settings.AppConstants
import utils.AppUtils
import utils.JsonUtil
import views.NotifyListView

/**
 * Each unread count equals the items in its list that were not yet read when they were loaded.
 */
class MsgNotifyPresenter : g_2<NotifyListView>() {

    var noticeUnreadCount = 0
    var infoUnreadCount = 0
    val notices = java.util.ArrayList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>()
    val infos = java.util.ArrayList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>()

    fun markAllReadAndRefresh(context: Activity) {
        // Captured before the counts are zeroed; for example, 2 unread notices plus 1 unread info
        // gives 3, so the refresh still runs.
        val unreadCount = noticeUnreadCount + infoUnreadCount
        for (notify in notices) {
            notify.isUserRead = true
            // Storing the id makes the next load's isNotifyMsgRead check report this item as read.
            AppUtils.helpers.addNotifyMsgReadId(notify.id)
        }
        for (notify in infos) {
            notify.isUserRead = true
            AppUtils.helpers.addNotifyNewsReadId(notify.id)
        }
        noticeUnreadCount = 0
        infoUnreadCount = 0
        // Reading v once keeps the null check and the call on the same view.
        val v = v
        v?.refreshNotifyMsgAndNewsList(
            notices, infos, noticeUnreadCount, infoUnreadCount
        )
        if (unreadCount > 0) {
            AppUtils.helpers.refreshNotifyList()
        }
    }

    fun loadNotifications() {
        // Reset before the request, so a new load never appends to the previous one.
        noticeUnreadCount = 0
        infoUnreadCount = 0
        notices.clear()
        infos.clear()

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get("/api/common_bll/v1/client_notifications",
                        mapOf(
                            "version" to com.blankj.utilcode.util.AppUtils.getAppVersionName(),
                            "client_type" to AppConstants.DeviceType.LjbHost.code.toString(),
                            "app_type" to "android"
                        ))
                }
            },
            null,
            false,
            false,
            true,
            null,
            null,
            object : QyNetRequester.QyNetRequesterCallback<String?> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val bean = JsonUtil.fromJson<MsgNotifyInfoBean>(data,MsgNotifyInfoBean::class.java)
                    // A null bean or an empty list returns early, without updating the view.
                    if (bean?.notification_list.isNullOrEmpty()) {
                        return
                    }
                    //获取数据
                    for (notifyItemInfo in bean!!.notification_list) {
                        // Only NOTICE and INFO types are kept; any other type is ignored.
                        if ("NOTICE" == notifyItemInfo?.notify_content_type) {
                            val msgList = notifyItemInfo?.notify_data_list
                            if(msgList!=null){
                                for (msgItem in msgList) {
                                    if(msgItem!=null){
                                        if(AppUtils.helpers.isNotifyMsgDeleted(msgItem.id)){//已删除的就不显示了
                                            continue
                                        }
                                        // Read state comes from locally stored ids, not from the
                                        // response.
                                        val isRead = AppUtils.helpers.isNotifyMsgRead(msgItem.id)
                                        msgItem.isUserRead = (isRead)

                                        if (!isRead) {
                                            ++noticeUnreadCount
                                        }
                                        notices.add(msgItem)
                                    }
                                }
                            }

                        } else if ("INFO" == notifyItemInfo?.notify_content_type) {
                            val newsList = notifyItemInfo?.notify_data_list
                            if(newsList!=null){
                                for (newsItem in newsList) {
                                    if(newsItem!=null){
                                        // Deleted info items are skipped and counted nowhere, the
                                        // same way as notices.
                                        if(AppUtils.helpers.isNotifyNewsDeleted(newsItem.id)){
                                            continue
                                        }
                                        val isRead = AppUtils.helpers.isNotifyNewsRead(newsItem.id)
                                        newsItem.isUserRead = (isRead)

                                        if (!isRead) {
                                            ++infoUnreadCount
                                        }
                                        infos.add(newsItem)
                                    }
                                }

                            }
                        }
                    }

                    // If no view is attached, the lists and counts are still filled but nothing is
                    // shown.
                    if (v != null) {
                        v!!.refreshNotifyMsgAndNewsList(
                            notices, infos, noticeUnreadCount, infoUnreadCount
                        )
                    }
                }
            }
        )
    }
}
