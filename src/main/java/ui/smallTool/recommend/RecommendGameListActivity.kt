/*
 * Shows a two-column, paged grid of discount games in one of two modes, picked by the
 * "isHotGameList" intent extra. Pull-to-refresh and load-more gestures call loadListData, which
 * passes failure and success callbacks to the view model's loader; those callbacks settle the
 * refresh layout and the end-of-list footer. The items, total count and loading flag come back
 * through LiveData observers. Only the hot mode builds a tab row, whose selection sets the view
 * model's platform and reloads from the first page. A bus event closes the screen.
 */
package ui.smallTool.recommend

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setVisible
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.tabs.TabLayout
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ItemNoDataBinding
import app.ui.binding.RecommendGameListBinding
import app.ui.binding.RecommendGameListTabItemBinding
import events.MsgOperationEvent
import models.BeanAppEventForAction
import models.DiscountGameListModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppHelper
import utils.AppUtils.helpers as LogWriter
import utils.ViewUtils2
import androidx.lifecycle.ViewModelProvider

/**
 * 今日热门 & PS plus限免
 */
class RecommendGameListActivity : BaseActivity<RecommendGameListBinding, RecommendGameListViewModel>() {
    override val mBinding: RecommendGameListBinding by lazy { RecommendGameListBinding.inflate(layoutInflater) }
    override val mVM: RecommendGameListViewModel by lazy { ViewModelProvider(this)[RecommendGameListViewModel::class.java] }
    override var useEventBus: Boolean = true
    /**
     * Built lazily, so it reads isHotGameList once, at first access; initViews sets that flag
     * before it first touches the adapter.
     */
    private val adapter: RecommendGameListAdapter by lazy { RecommendGameListAdapter(mVM.isHotGameList) }
    private val footerV by lazy { LayoutInflater.from(this).inflate(R.layout.view_footer_no_data, null) }

    /**
     * Adds a 15dp gap between the two columns: even positions get it on the right, odd positions
     * on the left, and outer edges get none.
     */
    private val gameItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                // Converts dp to px with rounding, e.g. density 2.75 gives 41.25 + 0.5 = 41.75,
                // truncated to 41px.
                val dp15 = (App.getContext().resources.displayMetrics.density * 15 + 0.5).toInt()
                outRect.left = if (itemPosition % 2 == 0) 0 else dp15
                outRect.right = if (itemPosition % 2 == 0) dp15 else 0
            }
        }
    }

    /**
     * isRefresh true restarts from the first page and false appends the next page.
     */
    private fun loadListData(isRefresh: Boolean) {
        LogWriter.V("RecommendGameListActivity-->loadListData isRefresh: $isRefresh")
        if (isRefresh) {
            mBinding.refreshLayout.autoRefresh()
        }
        // The first callback handles failure, and its flag says whether the failed load was a
        // refresh, so the matching indicator closes as unsuccessful.
        mVM.loadListData(isRefresh, {
            if (it) {
                mBinding.refreshLayout.finishRefresh(false)
            } else {
                mBinding.refreshLayout.finishLoadMore(false)
            }
        }, { isRefresh, isLast ->
            if (isRefresh) {
                mBinding.refreshLayout.finishRefresh(true)
                if (isLast) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }
                // A refresh replaces the list, so scrolling back to the top shows the new first
                // page.
                mBinding.listView.smoothScrollToPosition(0)
            } else {
                // For an appended page, isLast is passed as the third argument so the layout's
                // load-more state reflects the end of data.
                mBinding.refreshLayout.finishLoadMore(-1, true, isLast)
            }
            // The footer is removed first so that repeated loads never add it twice, then it is
            // re-added only after the last page.
            adapter.removeFooterView(footerV)
            if (isLast) {
                adapter.addFooterView(footerV)
            }
        })
    }

    private fun showGameList(list: java.util.ArrayList<DiscountGameListModel.DiscountGameItem>?) {
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Tab order matters: index 0 maps to platform "ps" and index 1 to "ns" in the listener below.
     */
    private val mTabListData by lazy { arrayListOf("PS", "Switch") }

    // Highlights the selected tab and reloads the list for its platform
    private val mOnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val title = tab?.customView?.findViewById<TextView>(R.id.nameTv) ?: return
                title.setTextColor(Color.parseColor("#FF1A1A1A"))
                title.typeface = Typeface.DEFAULT_BOLD
                // Uses the layout's selected position rather than the passed tab; any position
                // other than 0 or 1 sets an empty platform.
                mVM.platform = when (mBinding.tabLayout.selectedTabPosition) {
                    0 -> "ps"
                    1 -> "ns"
                    else -> ""
                }
                loadListData(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val title = tab?.customView?.findViewById<TextView>(R.id.nameTv) ?: return
                title.setTextColor(Color.parseColor("#FF747987"))
                title.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }

    /**
     * Hides the grid while a load is in progress and shows it again when loading ends.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            mBinding.listView.setVisible(false)
        } else {
            mBinding.listView.setVisible(true)
        }
    }

    private fun showTotalCount(count: Int) {
        mBinding.resultNumText.text = "共${count}款"
    }

    override fun initData() {
        super.initData()
        loadListData(true)
    }

    override fun initObservers() {
        super.initObservers()
        mVM.gamesTotalCount.observe(this, Observer { showTotalCount(it) })
        mVM.gameList.observe(this, Observer { showGameList(it) })
        mVM.isLoading.observe(this, Observer { showLoading(it) })
    }

    override fun initViews() {
        super.initViews()
        // Defaults to the hot list when the extra is missing, and must run before the adapter is
        // first used.
        mVM.isHotGameList = intent.getBooleanExtra("isHotGameList", true)
        if (mVM.isHotGameList) {
            AppHelper.reportAppEvent(BeanAppEventForAction("suggest_hot_page_uv"))
        } else {
            AppHelper.reportAppEvent(BeanAppEventForAction("suggest_psplus_page_uv"))
        }
        // Pads the content by the status-bar height so it sits below the bar.
        mBinding.contentLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mBinding.headerImage.setOnClickListener {
            finish()
        }
        ViewUtils2.expandClickArea(mBinding.headerImage, 50)
        if (mVM.isHotGameList) {
            mTabListData.forEachIndexed { index, s ->
                val tab = mBinding.tabLayout.newTab()
                val tabView = RecommendGameListTabItemBinding.inflate(layoutInflater)
                tabView.name.text = s
                tabView.name.setTextColor(
                    Color.parseColor(
                        if (index == 0) "#FF1A1A1A" else "#FF747987"
                    )
                )
                tabView.name.typeface = if (index == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                tab.customView = tabView.root
                // Only the first tab is added as selected, and it starts with the selected colour
                // and bold face.
                mBinding.tabLayout.addTab(tab, index == 0)
            }
            // The listener is attached after the tabs exist, so the initial selection does not
            // trigger a load; initData performs the first load.
            mBinding.tabLayout.addOnTabSelectedListener(mOnTabSelectedListener)
        }
        mBinding.tabLayout.setVisible(mVM.isHotGameList)
        mBinding.titleText.text = if (mVM.isHotGameList) "今日热门" else "PS Plus限免"
        mBinding.topBgImage.setImageResource(
            if (mVM.isHotGameList) R.drawable.icon_recommend_hot_top_bg else R.drawable.icon_recommend_ps_plus_top_bg
        )
        mBinding.listView.layoutManager = GridLayoutManager(this, 2)
        mBinding.listView.addItemDecoration(gameItemDecoration)
        mBinding.listView.adapter = adapter
        // Turns off item animations, so the full refreshes in showGameList redraw without change
        // animations.
        mBinding.listView.itemAnimator = null
        ItemNoDataBinding.inflate(layoutInflater).let {
            it.icon.setImageResource(R.drawable.icon_recommend_list_empty)
            it.messageText.text = "暂无数据"
            // The adapter shows this view when the list is empty.
            adapter.setEmptyView(it.root)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            loadListData(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadListData(false)
        }
    }

    override fun onDestroy() {
        // Removes the lazily created decoration before the base teardown runs.
        mBinding.listView.removeItemDecoration(gameItemDecoration)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        // Only this flag closes the screen; other message events are ignored.
        if (msgEvent.flag == MsgOperationEvent.MsgChangeLjbAccTabBar) {
            finish()
        }
    }
}
