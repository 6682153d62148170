package presents

import android.app.Activity
import android.content.Context
import android.view.View
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.MsgNotifyInfoBean
import ui.fragments.MessageNotifyFragment
import utils.AppUtils
import views.MessageNotifyView

/**
 * Holds one notice or news list (mode NotifyType_Msg or NotifyType_News) and its adapter. A tap on
 * an item marks it read, follows its redirect (or opens the notice detail page) and recounts the
 * unread messages.
 */
class NotifyPresenter : BasePresenter<MessageNotifyView>() {

    private var mode: Int = -1

    private val notifyList = ArrayList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>()

    private var adapter: BaseQuickAdapter<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData, BaseViewHolder>? = null

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode(): Int = mode

    fun getNotifyList(): ArrayList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData> = notifyList

    fun getAdapter(): BaseQuickAdapter<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData, BaseViewHolder>? = adapter

    fun setupAdapter(context: Context?): BaseQuickAdapter<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData, BaseViewHolder> {
        val isMsg = mode == MessageNotifyFragment.NotifyType_Msg
        val newAdapter = object : BaseQuickAdapter<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData, BaseViewHolder>(
            if (isMsg) R.layout.item_message else R.layout.item_msg_news, notifyList
        ) {
            override fun convert(holder: BaseViewHolder, item: MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData) {
                holder.setText(R.id.titleT, item.notify_title.orEmpty())
                if (isMsg) {
                    holder.setText(R.id.contentT, item.notify_summary.orEmpty())
                    holder.setText(R.id.title, item.notify_date.orEmpty())
                    holder.setGone(R.id.unreadImgV, item.isUserRead)
                } else {
                    holder.setText(R.id.label, item.notify_date.orEmpty())
                    holder.setGone(R.id.unreadT, item.isUserRead)
                }
            }
        }
        newAdapter.setOnItemClickListener { _, _: View, position: Int ->
            val item = notifyList.getOrNull(position) ?: return@setOnItemClickListener
            val id = item.id ?: return@setOnItemClickListener
            if (isMsg) AppUtils.addNotifyMsgReadId(id) else AppUtils.addNotifyNewsReadId(id)
            item.isUserRead = true
            newAdapter.notifyItemChanged(position)
            val activity = context as? Activity
            when (item.redirect_type) {
                1, 2, 3 -> AppUtils.redirectByTypeSwapped(activity, item.redirect_type, item.redirect_url, item.notify_title)
                else -> AppUtils.openNotifyDetail(activity, id, true)
            }
            AppUtils.refreshNotifyList()
        }
        adapter = newAdapter
        return newAdapter
    }
}
