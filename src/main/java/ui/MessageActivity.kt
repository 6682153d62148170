package ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.MessageBinding
import adapter.FragmentListAdapter
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import models.MsgNotifyInfoBean
import presents.MsgNotifyPresenter
import ui.fragments.MessageNotifyFragment
import utils.bindSingleClick
import views.NotifyListView

/**
 * 消息中心：公告与资讯两页，各由一个 MessageNotifyFragment 显示；MsgNotifyPresenter 载入两份列表与未读数。
 */
class MessageActivity : XActivity<MsgNotifyPresenter>(), NotifyListView {

    private lateinit var binding: MessageBinding
    private val fragments = ArrayList<Fragment>(2)

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun newP(): MsgNotifyPresenter = MsgNotifyPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        binding = MessageBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.infoT.text = "消息中心"
        binding.backImgV.bindSingleClick { finish() }
        binding.actionImgV.visibility = View.GONE
        // 全部标为已读
        binding.actionT.text = "全部已读"
        binding.actionT.bindSingleClick { getP()?.markAllReadAndRefresh(this) }

        // The page index is what MessageNotifyFragment reads as its mode (NotifyType_Msg / NotifyType_News).
        for (index in arrayOf(MessageNotifyFragment.NotifyType_Msg, MessageNotifyFragment.NotifyType_News)) {
            fragments.add(MessageNotifyFragment().apply {
                arguments = Bundle().apply { putInt("ParamIndex", index) }
            })
        }
        binding.viewPager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.getTabAt(0)?.text = "公告"
        binding.tabLayout.getTabAt(1)?.text = "资讯"
        binding.badgeT.visibility = View.GONE

        getP()?.loadNotifications()
    }

    override fun refreshNotifyMsgAndNewsList(
        notifyMsgBeanList: MutableList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>,
        notifyNewsBeanList: MutableList<MsgNotifyInfoBean.MsgNotifyItemBean.NotifyData>,
        notifyMsgUnreadNum: Int,
        notifyNewsUnreadNum: Int
    ) {
        (fragments.getOrNull(0) as? MessageNotifyFragment)?.notifyRefreshListData(notifyMsgBeanList)
        (fragments.getOrNull(1) as? MessageNotifyFragment)?.notifyRefreshListData(notifyNewsBeanList)
        binding.tabLayout.getTabAt(0)?.text = if (notifyMsgUnreadNum > 0) "公告($notifyMsgUnreadNum)" else "公告"
        binding.tabLayout.getTabAt(1)?.text = if (notifyNewsUnreadNum > 0) "资讯($notifyNewsUnreadNum)" else "资讯"
        // The badge counts everything still unread; it hides once all is read.
        val unread = notifyMsgUnreadNum + notifyNewsUnreadNum
        binding.badgeT.text = if (unread > 99) "99+" else unread.toString()
        binding.badgeT.visibility = if (unread > 0) View.VISIBLE else View.GONE
        binding.actionT.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
    }
}
