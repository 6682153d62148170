/*
 * MVP view contract through which MsgNotifyPresenter refreshes two notification lists in one call,
 * passing two mutable NotifyData lists together with a separate unread count for each.
 */
package views

import com.android.puy.puymvpjava.mvp.IView
import models.MsgNotifyInfoBean
import presents.MsgNotifyPresenter

interface NotifyListView : IView<MsgNotifyPresenter> {
    /**
     * 刷新通知消息和系统消息列表
     */
    fun refreshNotifyMsgAndNewsList(notifyMsgBeanList: MutableList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>, notifyNewsBeanList: MutableList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>, notifyMsgUnreadNum: Int, notifyNewsUnreadNum: Int)
}
