/*
 * Shows a paged, filterable list of discounted games in a pull-to-refresh layout, while
 * DiscountListViewModel does the loading and holds the filter state. initData sets up the
 * adapters, header, footer and refresh listener, then starts the first load. getData passes
 * callbacks so the view model can report enable state, completion, failure and banner data back to
 * this screen. A sort list slides open and shut by animating its height between zero and a height
 * measured once after layout. A filter popup writes the checked items into view-model filter
 * strings and then starts a refresh. Three flags keep the two panels from staying open together
 * and block toggles while the sort animation runs.
 */
package ui.discount

import adapter.DiscountTopBean
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.puy.puymvpjava.event.RxBus
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.DiscountListBinding
import events.LoginSuccessEvent
import events.MsgOperationEvent
import app.ext.setVisible
import models.BeanAppEventForAction
import models.DiscountGameDetailsModel
import navigation.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import ui.BaseActivity
import ui.DiscountSearchActivity
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.PopupListenerAdapter
import utils.bindSingleClick
import utils.expandTouchArea as expandClickArea
import utils.showOrHideSkeletonLoading
import widget.DiscountFilterListPopup
import widget.HeaderViewDiscountList

class DiscountListActivity : BaseActivity<DiscountListBinding, DiscountListViewModel>() {

    /**
     * Inflated on first access, so the binding exists before any view in it is touched.
     */
    override val mBinding: DiscountListBinding by lazy {
        DiscountListBinding.inflate(layoutInflater)
    }
    override val mVM: DiscountListViewModel by lazy {
        DiscountListViewModel()
    }
    override var useEventBus = true

    private var headerV: HeaderViewDiscountList? = null
    private var footerV: View? = null
    /**
     * True from the moment showSelect starts until hideSelect starts, including while the list is
     * still growing.
     */
    private var isShowingSortList = false
    /**
     * Set when either sort animation starts and cleared in onAnimationEnd; clickSelect and the
     * mask tap ignore toggles while it is true.
     */
    private var isRunningSortListAnim = false
    /**
     * Follows the popup's lifecycle through onCreated and onDismiss, not the moment show is
     * called.
     */
    private var isShowingFilterListPopup = false
    /**
     * Full measured height of the sort content, taken in initSortListUI; it stays 0 until that
     * first global layout runs.
     */
    private var sortListHeight = 0

    private fun changeMainListHasData(isHasData: Boolean) {
        // The empty-data tip is shown only when isHasData is false.
        AppUtils.helpers.setViewsShowOrGone(!isHasData, mBinding.discountNoData.emptyDataTipRy)
    }

    private fun clickFiltrate() {
        // Taps do nothing until the filter options exist and the last load succeeded.
        if (mVM.discountFilterListBeans.isEmpty() || !mVM.loadingDataOk) {
            return
        }
        if (isShowingFilterListPopup) {
            hideFiltrate()
        } else {
            showFiltrate()
        }

        // Toggling the filter popup also closes an open sort list.
        if (isShowingSortList) {
            hideSelect()
        }
    }

    private fun getData(isRefresh: Boolean) {
        // The callbacks, in order, enable or disable refresh and load-more, report completion with
        // the refresh flag and no-more-data, report failure with the refresh flag, and finally
        // push banner data into the header.
        mVM.getData(
            this,
            isRefresh,
            { refreshLayoutEnable(it) },
            { isRefresh, noMoreData -> onLoadDataCompleted(isRefresh, noMoreData) },
            { onLoadDataFailure(it) },
        ) {
            headSetData()
        }
    }

    private fun hideFiltrate() {
        // Uses the same tag that showFiltrate shows the popup under.
        CommonDialog.builder.dismiss("DiscountListFilterListPopup")
    }

    private fun hideSelect() {
        // Both flags change before the animation starts, so clicks made during the collapse are
        // ignored.
        isShowingSortList = false
        isRunningSortListAnim = true

        ObjectAnimator.ofFloat(mBinding.selectView.selectMask, "alpha", 1f, 0f)
            .setDuration(300).start()
        // The value runs from 500 down to 0 and the height is sortListHeight times value/500. For
        // example, a sortListHeight of 800 with a value of 250 gives 400 px.
        ValueAnimator.ofInt(500, 0).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val params = mBinding.selectView.selectLyContent.layoutParams
                params.height = (sortListHeight * (value / 500f)).toInt()
                mBinding.selectView.selectLyContent.layoutParams = params
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                // The content and mask are hidden only here, so they stay visible while the list
                // shrinks.
                override fun onAnimationEnd(animation: Animator) {
                    isRunningSortListAnim = false
                    mBinding.selectView.selectLyContent.setVisible(false)
                    mBinding.selectView.selectMask.setVisible(false)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            interpolator = LinearInterpolator()
            duration = 300
            start()
        }
        mVM.changeSelectRefreshTitleAdapter(0)
    }

    private fun showFiltrate() {
        // The popup gets the current filter beans, a callback that updates the badge count, and a
        // confirm callback that receives the edited list.
        val popupView = DiscountFilterListPopup(
            this,
            mVM.discountFilterListBeans,
            { showFilterListCheckedNum(it) },
            {
                mVM.discountFilterListBeans.apply {
                    clear()
                    addAll(it)
                }
                // Both strings are cleared before the rebuild, so items that are no longer checked
                // drop out. Platforms are collected in a local string instead.
                mVM.gameTypes = ""
                mVM.selectArea = ""
                // Rebuild the platform, area and genre filters from the checked items
                var platforms = ""
                // Checked platform codes "a" then "b" give "a,b", and genres are joined the same
                // way. For area, the last checked item wins.
                mVM.discountFilterListBeans.forEach { bean ->
                    for (i in bean.list) {
                        if (i.isChecked) {
                            when (i.type) {
                                "platform" -> {
                                    if (platforms.isEmpty()) {
                                        platforms = i.code ?: ""
                                    } else {
                                        platforms += ("," + i.code)
                                    }
                                }

                                "area" -> {
                                    mVM.selectArea = i.code ?: ""
                                }

                                "genre" -> {
                                    if (mVM.gameTypes.isEmpty()) {
                                        mVM.gameTypes = (i.code ?: "")
                                    } else {
                                        mVM.gameTypes += ("," + i.code)
                                    }
                                }
                            }
                        }
                    }
                }
                // If no platform is checked, mVM.platforms keeps its earlier value and only
                // psPlatform and nsPlatform are cleared.
                if (platforms.isNotEmpty()) {
                    mVM.platforms = platforms
                    // The joined platforms also go to the ps or ns field that matches the
                    // sourcePlatform taken from the intent.
                    if (mVM.sourcePlatform.contentEquals("ps")) {
                        mVM.psPlatform = platforms
                    } else if (mVM.sourcePlatform.contentEquals("ns")) {
                        mVM.nsPlatform = platforms
                    }
                } else {
                    mVM.psPlatform = ""
                    mVM.nsPlatform = ""
                }
                // showLoading(true) calls autoRefresh, which fires onRefresh and so getData(true)
                // with the new filters.
                showLoading(true)
            }
        )
        CommonDialog.builder.show(
            popupView,
            "DiscountListFilterListPopup",
            true,
            true,
            popupListener = object : PopupListenerAdapter() {
                override fun onCreated(popupView: BasePopupView?) {
                    // The flag is set before the badge is redrawn, so the arrow shows the "up"
                    // icon.
                    isShowingFilterListPopup = true
                    showFilterListCheckedNum(mVM.showSelectedNum.value ?: 0)
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    isShowingFilterListPopup = false
                    // The view model recounts the checked items, and the count comes back through
                    // the showSelectedNum observer. That redraw happens after the flag is cleared,
                    // so the arrow points down again.
                    mVM.refreshDiscountFilterCheckedNum()
                }
            },
            isOverlayDark = false
        )
    }

    private fun showOrHideLoading(isShow: Boolean) {
        // The header is hidden while the skeleton shows and shown again once it hides.
        AppUtils.helpers.setViewsShowOrGone(!isShow, headerV)
        mBinding.loadingSkeleton.showOrHideSkeletonLoading(
            isShow,
            R.layout.layout_skeleton_discount_loading
        )
    }

    private fun showSelect() {
        isShowingSortList = true
        isRunningSortListAnim = true

        // The mask fades in over 400 ms while the content grows over 300 ms, so the mask is made
        // visible right away.
        ObjectAnimator.ofFloat(mBinding.selectView.selectMask, "alpha", 0.0f, 1.0f)
            .setDuration(400)
            .start()
        mBinding.selectView.selectMask.setVisible(true)
        // Same height formula as hideSelect, running from 0 up to sortListHeight.
        ValueAnimator.ofInt(0, 500).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val params = mBinding.selectView.selectLyContent.layoutParams
                params.height = (sortListHeight * (value / 500f)).toInt()
                mBinding.selectView.selectLyContent.layoutParams = params

                // The content is left gone by initSortListUI, so it becomes visible on the first
                // frame with a nonzero height.
                if (params.height > 0) {
                    mBinding.selectView.selectLyContent.setVisible(true)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    isRunningSortListAnim = false
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }

            })
            interpolator = LinearInterpolator()
            duration = 300
            start()
        }
        mVM.changeSelectRefreshTitleAdapter(0)
    }

    /**
     * Called from item clicks in both the title adapter and the sort adapter. An open filter popup
     * is dismissed even when the sort toggle is skipped during an animation.
     */
    fun clickSelect() {
        if (!mVM.loadingDataOk) {
            return
        }
        if (!isRunningSortListAnim) {
            if (isShowingSortList) {
                hideSelect()
            } else {
                showSelect()
            }
        }

        if (isShowingFilterListPopup) {
            hideFiltrate()
        }
    }

    fun headSetData() {
        // Runs through the trailing callback of getData once the view model has banner data.
        headerV?.bindAds(this, mVM.bannerData)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        super.initData()
        // Stores "1" under this Hawk key, then posts MsgNoReadNumForToolsUpdate so that
        // subscribers can update the unread count.
        Hawk.put("KeyDiscountingRedPointNotShow", "1")
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgNoReadNumForToolsUpdate))
        // Only "ps" and "ns" report a page event. Any value, including "", becomes sourcePlatform,
        // which is used by the filter and passed on to search.
        val platform = intent?.getStringExtra("platform") ?: ""
        if (platform == "ps") {
            AppHelper.reportAppEvent(BeanAppEventForAction("ps_discount_page_uv"))
        } else if (platform == "ns") {
            AppHelper.reportAppEvent(BeanAppEventForAction("ns_discount_page_uv"))
        }
        mVM.sourcePlatform = platform
        mBinding.recyclerViewTitle.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.recyclerViewTitle.adapter = mVM.initTitleAdapter(this) {
            clickSelect()
        }
        LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives mVM.platforms as it is at creation time.
        mBinding.recyclerView.adapter = mVM.initAdapter(this, mVM.platforms)
        // A null item animator turns off item change animations on this list.
        mBinding.recyclerView.itemAnimator = null
        val header = HeaderViewDiscountList(this)
        headerV = header
        // The header is added to the adapter but hidden until showOrHideLoading(false) runs after
        // the first load.
        mVM.adapter?.setHeaderView(header)
        // The footer is inflated without a parent and is added only when the last load reports no
        // more data.
        footerV = LayoutInflater.from(this).inflate(R.layout.view_footer_no_data, null)
        AppUtils.helpers.setViewsShowOrGone(false, headerV)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // While the empty-data tip is visible, load-more finishes at once instead of
                // requesting another page.
                if (mBinding.discountNoData.emptyDataTipRy.visibility != View.VISIBLE) {
                    getData(false)
                } else {
                    mBinding.refreshLayout.finishLoadMore(true)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData(true)
            }
        })
        mVM.getScreenWH(this)
        // The tap area of both filter controls is enlarged by 100, and both open the same filter
        // toggle.
        mBinding.filterMenuLayout.expandClickArea(100)
        mBinding.selectNumText.expandClickArea(100)

        mBinding.filterMenuLayout.setOnClickListener {
            clickFiltrate()
        }
        mBinding.selectNumText.setOnClickListener {
            clickFiltrate()
        }

        mBinding.selectViewLayout.bindSingleClick {
            ActivityNavigator.from(this).to(DiscountSearchActivity::class.java)
                .putExtra("platform", mVM.sourcePlatform).start()
        }

        // A successful login reloads the list from the first page.
        RxBus.instance().toObservable(this, LoginSuccessEvent::class.java).subscribe {
            getData(true)
        }
        // The skeleton is shown before the first page is requested.
        showOrHideLoading(true)
        getData(true)
        AppUtils.helpers.reportUmengEvent(this, "salegame_list_uv")
        // Runs last, after the title adapter exists, since the sort adapter's clicks call
        // clickSelect.
        initSortListUI()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColorInt(Color.TRANSPARENT)
            .navigationBarColorInt(Color.TRANSPARENT)
            .fullScreen(true)
            .init()
    }

    override fun initObservers() {
        super.initObservers()
        // Each value from showLoading is routed to showLoading, which either starts a refresh or
        // finishes it.
        mVM.showLoading.observe(this) {
            showLoading(it)
        }
        mVM.showSelectedNum.observe(this) {
            AppUtils.helpers.logLongMessage("DiscountListLog-->observe setSelectNumBuffer: $it")
            showFilterListCheckedNum(it)
        }
        mVM.refreshResultNumInfo.observe(this) {
            AppUtils.helpers.logLongMessage("DiscountListLog-->observe refreshResultNumInfo: $it")
            refreshResultNumInfo(it)
        }
    }

    fun initSortListUI() {
        // The root must be visible so that the content can be measured in the layout pass below.
        mBinding.selectView.selectRoot.visibility = View.VISIBLE
        // An empty click listener makes the content consume taps, so they do not reach views
        // beneath it, such as the mask.
        mBinding.selectView.selectLyContent.setOnClickListener { }
        mBinding.selectView.selectMask.bindSingleClick {
            if (!isRunningSortListAnim) {
                hideSelect()
            }
        }
        mBinding.selectView.recyclerViewSelect.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.selectView.recyclerViewSelect.adapter =
            mVM.initDiscountSelectAdapter(this) {
                clickSelect()
            }
        // Measure the full sort list height once, then collapse it until it is shown
        mBinding.selectView.selectLyContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so that it runs only once. Later passes would
                // otherwise measure the collapsed list and overwrite sortListHeight with 0.
                mBinding.selectView.selectLyContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // This full height is the 100% mark that both animations scale from.
                sortListHeight = mBinding.selectView.selectLyContent.measuredHeight

                val params = mBinding.selectView.selectLyContent.layoutParams
                params.height = 0
                mBinding.selectView.selectLyContent.layoutParams = params

                mBinding.selectView.selectLyContent.setVisible(false)
                mBinding.selectView.selectMask.setVisible(false)
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // Top padding equals the status bar height, because the bar is transparent and full
        // screen.
        mBinding.contentLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mBinding.backImage.bindSingleClick {
            finish()
        }
    }

    /**
     * isRefreshOk means the finished load was a refresh. Only a refresh ends the refresh state and
     * scrolls back to the top.
     */
    fun onLoadDataCompleted(isRefreshOk: Boolean, isNoMoreData: Boolean) {
        showOrHideLoading(false)
        if (isRefreshOk) {
            mBinding.refreshLayout.finishRefresh(true)
            if (isNoMoreData) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
            mBinding.recyclerView.smoothScrollToPosition(0)
        } else {
            if (isNoMoreData) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
        }
        footerV?.run {
            // The footer is always removed before it may be re-added, so it is never attached
            // twice.
            mVM.adapter?.removeFooterView(this)
            if (isNoMoreData) {
                mVM.adapter?.addFooterView(this)
            }
        }
    }

    fun onLoadDataFailure(isRefreshErr: Boolean) {
        showOrHideLoading(false)
        // A failed refresh and a failed load-more each end only their own indicator.
        if (isRefreshErr) {
            mBinding.refreshLayout.finishRefresh(false)
        } else {
            mBinding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * This handler and onOpMsgEvent both receive every MsgOperationEvent, and each acts only on
     * its own flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            MsgOperationEvent.MsgChangeLjbAccTabBar -> finish()
            MsgOperationEvent.MsgDiscountHeartRefresh -> {
                // The as? cast passes null when param0 is not a DiscountGameDetailsModel.
                mVM.refreshGameCollectedState(msgEvent.param0 as? DiscountGameDetailsModel)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        if (msgEvent.flag == MsgOperationEvent.MsgLogoutEventInfo) {
            // Only when there are at least three titles: the third is cast to DiscountTopBean and
            // deselected, inWishes is cleared and the list reloads.
            if (mVM.titleList.isNotEmpty() && mVM.titleList.size > 2) {
                (mVM.titleList[2] as DiscountTopBean).select = false
                mVM.inWishes = false
                mVM.adapterTitle?.notifyDataSetChanged()
                getData(true)
            }
        }
    }

    fun refreshLayoutEnable(enabled: Boolean) {
        // Refresh and load-more are always turned on or off together.
        mBinding.refreshLayout.setEnableRefresh(enabled)
        mBinding.refreshLayout.setEnableLoadMore(enabled)
    }

    @SuppressLint("SetTextI18n")
    fun refreshResultNumInfo(sumNum: Int) {
        AppUtils.helpers.logLongMessage("DiscountListLog-->refreshResultNumInfo: $sumNum")
        headerV?.setTextNum(sumNum)
        // A sumNum of zero or less shows the empty-data tip.
        changeMainListHasData(sumNum > 0)
    }

    /**
     * The arrow icon reads isShowingFilterListPopup, so this must run after the flag changes to
     * show the right direction. A count of 0 hides the badge but keeps its space.
     */
    fun showFilterListCheckedNum(num: Int) {
        AppUtils.helpers.logLongMessage("DiscountListLog-->setSelectNum: $num")
        if (num == 0) {
            mBinding.selectNumText.visibility = View.INVISIBLE
            mBinding.filterMenuText.setTextColor(Color.parseColor("#FF585F6E"))
            mBinding.filterMenuArrow.setImageResource(if (isShowingFilterListPopup) R.drawable.filter_arrow_up else R.drawable.filter_arrow_down)
        } else {
            mBinding.selectNumText.visibility = View.VISIBLE
            mBinding.selectNumText.text = "$num"
            mBinding.filterMenuText.setTextColor(Color.parseColor("#FF0089FF"))
            mBinding.filterMenuArrow.setImageResource(if (isShowingFilterListPopup) R.drawable.filter_arrow_up_blue else R.drawable.filter_arrow_down_blue)
        }
    }

    fun showLoading(show: Boolean) {
        // true enables both gestures and starts an auto refresh; false only ends the refresh
        // animation.
        if (show) {
            refreshLayoutEnable(true)
            mBinding.refreshLayout.autoRefresh()
        } else {
            mBinding.refreshLayout.finishRefresh()
        }
    }


}
