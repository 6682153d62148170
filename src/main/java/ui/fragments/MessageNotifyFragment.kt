/*
 * Lists announcements or news, depending on a mode read from the fragment arguments, with
 * NotifyPresenter holding the mode, list and adapter. initData first stores the mode and then
 * builds the adapter and an empty view whose text depends on that mode. notifyRefreshListData
 * later replaces the list contents and redraws the adapter.
 */
package ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.f_2
import com.qeeyou.apps.android.onlinetreasure.R
import branch.BranchSelector
import models.MsgNotifyInfoBean
import presents.NotifyPresenter
import utils.AppUtils
import views.MessageNotifyView

class MessageNotifyFragment : f_2<NotifyPresenter>(), MessageNotifyView {
    override fun newP(): NotifyPresenter {
        return NotifyPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_notify
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {

        // With no arguments the result is -1; with arguments but no "ParamIndex" key, getInt
        // returns 0, which equals NotifyType_Msg.
        p?.setMode(this.arguments?.getInt("ParamIndex") ?: -1)

        // 配置RecycleView
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(p?.setupAdapter(context))

        val noDataView = LayoutInflater.from(context).inflate(R.layout.item_no_message, null)
        // The label depends only on whether the mode equals NotifyType_Msg, so mode 1 and the
        // fallback -1 share one label.
        val typeStr: String = BranchSelector.select({ p?.getMode() == NotifyType_Msg }, { "公告" }, { "资讯" })
        noDataView.findViewById<TextView>(R.id.msgStrT).text = "暂时没有新$typeStr"
        p?.getAdapter()?.setEmptyView(noDataView)
        p?.getAdapter()?.isUseEmpty = true

        // 公告/资讯页面访问统计
        AppUtils.reportEvent(context, "news_list_uv")
    }

    companion object {
        const val NotifyType_Msg: Int = 0
        const val NotifyType_News: Int = 1
    }

    /**
     * Clears and refills the list from getNotifyList() before handing it to the adapter, so
     * notifyBeanList must not be that same list, or clear() would empty it before addAll(). If no
     * presenter is present, every call is skipped.
     */
    fun notifyRefreshListData(notifyBeanList: MutableList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>) {
        p?.getNotifyList()?.clear()
        p?.getNotifyList()?.addAll(notifyBeanList)
        p?.getAdapter()?.setNewData(p?.getNotifyList())
        p?.getAdapter()?.notifyDataSetChanged()
    }
}
