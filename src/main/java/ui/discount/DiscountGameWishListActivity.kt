/*
 * Shows a wish list of discounted games split into two platform tabs and lets the user sort,
 * refresh and page through it. Each trigger funnels into loadListData: the first setup, a tab
 * change, a sort choice, pull-to-refresh, load-more and an EventBus refresh message. loadListData
 * sets the skeleton and refresh-layout state and then lets the view model's callbacks close them.
 * The view model's platform and sortTypeFlag fields are assigned immediately before the reload
 * they trigger. Observers on gameList and gamesTotalCount push results into the adapter and the
 * count label.
 */
package ui.discount

import adapter.DiscountGameAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityDiscountGameWishListBinding
import app.ui.binding.ItemNoDataBinding
import app.ui.binding.LayoutDiscountGameWishListTabItemBinding
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import events.MsgOperationEvent
import models.DiscountGameListModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppUtils
import utils.CommonUtils
import utils.ViewUtils2
import utils.bindSingleClick
import utils.showOrHideSkeletonLoading
import widget.DiscountHeartSortBottomPopup

class DiscountGameWishListActivity : BaseActivity<ActivityDiscountGameWishListBinding, DiscountGameWishListViewModel>() {

    override var useEventBus: Boolean = true

    override val mBinding: ActivityDiscountGameWishListBinding by lazy { ActivityDiscountGameWishListBinding.inflate(layoutInflater)
    }

    override val mVM: DiscountGameWishListViewModel by lazy { DiscountGameWishListViewModel()  }
    
    /**
     * Tab order matters: onTabSelected maps position 0 to "ps" and position 1 to "ns".
     */
    private val mTabListData by lazy { arrayListOf("PS", "Switch") }

    /**
     * A single footer instance, inflated with no parent, so loadListData can remove and re-add the
     * same view object.
     */
    private val footerV by lazy { LayoutInflater.from(this).inflate(R.layout.view_footer_no_data, null) }


    override fun initData() {
        super.initData()

        AppUtils.log("DiscountGameWishListActivity-->loadListData initData")

        // The first load is a refresh, so it shows the skeleton and clears any no-more-data state.
        loadListData(true)
    }

    override fun initObservers() {
        super.initObservers()

        //仅限Observe某一个生命周期内使用
        mVM.gamesTotalCount.observe(this, Observer {
            showTotalCount(it)
        })

        mVM.gameList.observe(this, Observer {
            showGameList(it)
        })
    }


    override fun initViews() {
        super.initViews()

        //状态栏下移--子部件把父部件占的坑 再还给父部件
        mBinding.container.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        //返回上一页
        mBinding.imageView.bindSingleClick(block = {
            finish()
        })

        ViewUtils2.expandTouchArea(mBinding.imageView, 50)

        mTabListData.forEachIndexed { index, name ->
            val tab = mBinding.platformTabLayout.newTab()

            val tabItemView = LayoutDiscountGameWishListTabItemBinding.inflate(layoutInflater)
            tabItemView.nameText.text = name
            // Index 0 starts in the selected colour because addTab below selects only that tab.
            // The others use the grey that onTabUnselected also applies.
            tabItemView.nameText.setTextColor(if (index == 0) Color.parseColor("#FF1A1A1A") else Color.parseColor("#FF747987"))
            tab.customView = tabItemView.root

            // The listener is attached after this loop, so this initial selection fires no
            // onTabSelected and no extra load. The first load comes from initData instead.
            mBinding.platformTabLayout.addTab(tab, index == 0)
        }

        mBinding.platformTabLayout.addOnTabSelectedListener(mOnTabSelectedListener)


        //排序
        mBinding.sortAddDateT.bindSingleClick(block = {
            XPopup.Builder(this)
                .M(true)
                .asCustom(DiscountHeartSortBottomPopup(this,
                    object : DiscountHeartSortBottomPopup.OnSortSelectListener {
                        override fun onSortResult(popupView: BasePopupView, sortType: String, sortTypeStr: String) {
                            mBinding.sortAddDateT.text = sortTypeStr
                            // Stored before the reload so the request made by loadListData runs
                            // after the new sort flag is in place.
                            mVM.sortTypeFlag = sortType

                            AppUtils.log("DiscountGameWishListActivity-->loadListData onSortResult")
                            loadListData(true)
                        }
                    }
                )).show()
        })

        mBinding.refreshLayout.setOnRefreshListener {
            AppUtils.log("DiscountGameWishListActivity-->loadListData onRefresh")
            loadListData(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            AppUtils.log("DiscountGameWishListActivity-->loadListData onLoadMore")
            // Passing false skips the skeleton and the no-more-data reset that a refresh does.
            loadListData(false)
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

        // A click is ignored while fast-clicking, when the adapter has no data, or when the row is
        // not a DiscountGameItem.
        adapter.setOnItemClickListener { qad, view, pos ->
            if (CommonUtils.isFastClick()) {
                return@setOnItemClickListener
            }

            if (qad.data.isNullOrEmpty()) {
                return@setOnItemClickListener
            }

            val item = qad.data[pos] as? DiscountGameListModel.DiscountGameItem
                ?: return@setOnItemClickListener

            // Passes the item id as a string plus a "wishlist" tag to the details screen.
            ActivityNavigator.with(this)
                .putExtra("ParamBase", item.id.toString())
                .putExtra("ParamData", "wishlist")
                .to(DiscountGameDetailsActivity::class.java)
                .start()
        }


        // With no item animator, the full notifyDataSetChanged redraw in showGameList does not
        // animate rows.
        mBinding.recyclerView.itemAnimator = null
        val itemNoDataBinding = ItemNoDataBinding.inflate(layoutInflater)
        // The icon is picked once at setup from NetworkUtils.isConnected() and is not re-evaluated on later
        // loads.
        itemNoDataBinding.icon.setImageResource(if (NetworkUtils.isConnected()) R.drawable.icon_not_have_game else R.drawable.pic_no_net_work)
        itemNoDataBinding.messageText.text = "暂无数据"
        val serviceEmptyView: View = itemNoDataBinding.getRoot()
        adapter.setEmptyView(serviceEmptyView)
    }

    
    override fun onDestroy() {
        // Removed before super so the lazily built listener stops referring to this activity once
        // it is destroyed.
        mBinding.platformTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener)

        super.onDestroy()
    }

    private val mOnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a custom view neither recolour nor reload.
                tab?.customView?.let { LayoutDiscountGameWishListTabItemBinding.bind(it).nameText }?.let {
                    it.setTextColor(Color.parseColor("#FF1A1A1A"))

                    // Reads selectedTabPosition rather than the tab argument. Any position other
                    // than 0 or 1 yields an empty platform string.
                    mVM.platform =  when (mBinding.platformTabLayout.selectedTabPosition) {
                        0 -> "ps"
                        1 -> "ns"
                        else -> ""
                    }

                    AppUtils.log("DiscountGameWishListActivity-->loadListData onTabSelected")
                    loadListData(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { LayoutDiscountGameWishListTabItemBinding.bind(it).nameText }?.let {
                    it.setTextColor(Color.parseColor("#FF747987"))
                }
            }
        }
    }

    private val adapter: DiscountGameAdapter by lazy { DiscountGameAdapter(this, true)  }




    /**
     * Runs on the main thread because both branches touch the activity. One message closes the
     * screen and the other triggers a refresh load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        when(msgEvent.flag) {
            MsgOperationEvent.MsgChangeLjbAccTabBar -> {
                finish()
            }

            MsgOperationEvent.MsgDiscountHeartRefresh -> {
                loadListData(true)
            }

            else -> {}
        }
    }

    /**
     * 获取列表数据
     */
    private fun loadListData(isRefresh: Boolean) {
        AppUtils.log("DiscountGameWishListActivity-->loadListData isRefresh: " + isRefresh)
        // Only a refresh shows the skeleton and resets no-more-data, so load-more keeps the
        // current rows visible.
        if (isRefresh) {
            mBinding.loadingSkeleton.showOrHideSkeletonLoading(true, R.layout.layout_skeleton_discount_loading)

            mBinding.refreshLayout.resetNoMoreData()
        }

        // The failure callback reports whether the failed request was a refresh, so only the
        // matching indicator is finished as unsuccessful.
        mVM.loadListData(isRefresh, onLoadDataFailureCallback = { isRefreshRequest ->
            mBinding.loadingSkeleton.showOrHideSkeletonLoading(false)

            if (isRefreshRequest) {
                mBinding.refreshLayout.finishRefresh(false)
            } else {
                mBinding.refreshLayout.finishLoadMore(false)
            }

        }, onLoadDataCompletedCallback = { isSuccess, isNoMore ->
            mBinding.loadingSkeleton.showOrHideSkeletonLoading(false)

            if (isSuccess) {
                // After success both indicators are finished, and whether more pages remain comes
                // from isNoMore.
                mBinding.refreshLayout.finishRefresh(true)

                if (isNoMore) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }

            } else {
                // An unsuccessful completion only closes load-more, passing isNoMore so the
                // no-more state still follows the view model.
                mBinding.refreshLayout.finishLoadMore(-1, true, isNoMore)
            }

            //footer item
            adapter.removeFooterView(footerV)
            if (isNoMore) adapter.addFooterView(footerV)
        })
    }

    private fun showGameList(list: ArrayList<DiscountGameListModel.DiscountGameItem>?) {
        // Rows shown always equal the latest list the view model posts, because pages are not
        // appended here.
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

    private fun showTotalCount(count: Int) {
        // A count of 12 shows as "共12个".
        mBinding.resultNumInfoT.text = "共${count}个"
    }
}
