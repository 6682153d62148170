/*
 * Shows the trophy list for one game, whose summary arrives as the "ParamBase" intent extra and
 * fills a header view above a paged list. initData builds the header, a type switch button and a
 * sort popup, and each change of type or sort calls p?.loadTrophyDetail with refresh set to true,
 * while pull-to-refresh and load-more call it with true and false. Results come back through
 * onLoadDataCompleted or onLoadDataFailure, which close the refresh layout, overwrite the header
 * counts after a refresh and update the footer and empty view. headerV and footerV are lateinit
 * and are set in initData, so both callbacks must only run after it.
 */
package ui

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xrecyclerview.XRecyclerView
import cn.droidlover.xrecyclerview.f_2
import com.android.puy.puymvpjava.imageloader.ImageLoader
import com.android.puy.puymvpjava.imageloader.ImageLoaderFactory
import com.android.puy.puymvpjava.mvp.XActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import models.UserPsnGameDetailBean
import models.UserPsnGameListBean
import presents.TrophyDetailPresenter
import utils.AppUtils
import utils.CommonUtils
import utils.PopupListenerAdapter
import utils.ViewUtils2
import utils.bindSingleClickDefault
import views.GameDetailView
import widget.CenterPopupForTrophyDesc
import widget.PlatformTrophySortBottomPopup
import widget.TrophyGetTypeBtn

class PlatformMeGameTrophyActivity : XActivity<TrophyDetailPresenter>(), GameDetailView{
    /**
     * Read once from the intent in initData; every header field uses safe calls, so a missing
     * extra leaves the header without crashing.
     */
    var userPsnGameDataBean: UserPsnGameListBean.Data? = null
    private lateinit var headerV: View
    private lateinit var footerV: View
    /**
     * Non-null only while the sort popup is showing, because onDismiss clears it, so calls through
     * it reach an open popup or nothing.
     */
    var platformTrophySortBottomPopup: PlatformTrophySortBottomPopup? = null
    /**
     * Starts at the type key and is sent with every load request, so the first request uses type
     * sorting.
     */
    var sortVal: String = PlatformTrophySortBottomPopup.getTypeKey()
    /**
     * Stored by onLoadDataCompleted so that onLoadDataFailure can repeat the footer decision
     * without a fresh result.
     */
    private var lastNoMoreData = false

    /**
     * Calls G with footerV every time and passes it to m only when the list has items and
     * isNeedNoMoreView is true. The empty layout shows only when dataList exists and is empty; a
     * null dataList counts as not empty. Example: an empty list with isNeedNoMoreView true gets no
     * m call and shows noDataLy.
     */
    private fun checkHaveDataUpdateVisibility(isNeedNoMoreView : Boolean){
        findViewById<XRecyclerView>(R.id.recyclerView).let{
            it.G(footerV)
            val isViewShow = p?.dataList?.isEmpty() == true
            if (!isViewShow && isNeedNoMoreView){
                it.m(footerV)
            }
            AppUtils.helpers.setViewsShowOrGone(isViewShow, findViewById<LinearLayout>(R.id.noDataLy))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_me_game_trophy
    }

    override fun initData(savedInstanceState: Bundle?) {

        this.initStatusBar(R.id.ly_title_bar, true, R.color.white)
        userPsnGameDataBean = intent?.getSerializableExtra("ParamBase") as UserPsnGameListBean.Data?
        findViewById<ImageView>(R.id.backImgV).bindSingleClickDefault {
            this@PlatformMeGameTrophyActivity.finish()
        }
        // Widens the touch target of the small back icon by 50.
        ViewUtils2.expandClickArea(findViewById<ImageView>(R.id.backImgV), 50)
        // The header is inflated with no parent and is later handed to the list through o, so it
        // scrolls with the rows.
        headerV = LayoutInflater.from(context).inflate(R.layout.view_header_game_trophy, null)
        headerV.findViewById<TextView>(R.id.titleT).let {
            AppUtils.helpers.setViewsShowOrGone(false, it)
        }
        headerV.findViewById<TextView>(R.id.titleAsT).let {
            AppUtils.helpers.setViewsShowOrGone(true, it)
            it.text = userPsnGameDataBean?.game_name
        }
        headerV.findViewById<TextView>(R.id.weekInfoT).let {
            it.text = userPsnGameDataBean?.last_time
        }
        ImageLoaderFactory.getLoader().loadImage(headerV.findViewById<ImageView>(R.id.logoImgV), userPsnGameDataBean?.game_icon,
            ImageLoader.Options(R.drawable.icon_replace, R.drawable.icon_replace)
                .scaleType(ImageView.ScaleType.CENTER_CROP))
        // These header values come from the intent bean and only stand until a refresh result
        // replaces them in onLoadDataCompleted.
        headerV.findViewById<TextView>(R.id.torphyPerT).text = "${userPsnGameDataBean?.progress}%"
        // A missing progress falls back to 0 on the bar.
        headerV.findViewById<ProgressBar>(R.id.progressBar).progress = userPsnGameDataBean?.progress?:0
        headerV.findViewById<TextView>(R.id.torphyNum0T).text = "白金${userPsnGameDataBean?.trophy?.platinum?:0}"
        headerV.findViewById<TextView>(R.id.torphyNum1T).text = "金${userPsnGameDataBean?.trophy?.gold?:0}"
        headerV.findViewById<TextView>(R.id.torphyNum2T).text = "银${userPsnGameDataBean?.trophy?.silver?:0}"
        headerV.findViewById<TextView>(R.id.torphyNum3T).text = "铜${userPsnGameDataBean?.trophy?.bronze?:0}"
        val btn = headerV.findViewById<TrophyGetTypeBtn>(R.id.trophyGetTypeBtn)
        val typeSortT = headerV.findViewById<TextView>(R.id.typeSortT)
        btn.trophyGetTypeCallBackCallBack = object : TrophyGetTypeBtn.TrophyGetTypeCallBack {
            // Always returns true, so every type change the button offers is accepted.
            override fun onChangeTypeStart(isLeftType: Boolean): Boolean {
                return true
            }

            override fun onChangeTypeFinish(isLeftType: Boolean) {
                // 切换类型刷新重置
                if (isLeftType == false){
                    if (sortVal == PlatformTrophySortBottomPopup.getTimeKey()){
                        // 获得时间排序进行重置手动排序
                        sortVal = PlatformTrophySortBottomPopup.getTypeKey()
                        typeSortT.text = "类型排序"
                        platformTrophySortBottomPopup?.updateTimeSortVisibility(false)
                    }
                }
                // Every type change reloads from the first page with the current sortVal.
                p?.loadTrophyDetail(context, true, userPsnGameDataBean?.group_id, isLeftType, sortVal, true)
            }
        }
        // Sets the button to the non-left type at startup.
        btn.switchType(isLeftType = false, isClick = true)
        typeSortT.bindSingleClickDefault { it->
            // 保存排序
            platformTrophySortBottomPopup =
                PlatformTrophySortBottomPopup(context, !btn.isLeftType, object : PlatformTrophySortBottomPopup.SortSelectListener{
                    override fun onSortResult(
                        popupView: BasePopupView,
                        sortType: String,
                        sortTypeStr: String
                    ) {
                        // The chosen label and key replace the current ones, and the list reloads
                        // from the first page with the same type.
                        typeSortT.text = sortTypeStr
                        sortVal = sortType
                        p?.loadTrophyDetail(context, true, userPsnGameDataBean?.group_id, btn.isLeftType, sortVal, true)
                    }

                })
            // The arrow beside the sort label points up while the popup shows and down after it
            // closes, when the popup field is also cleared.
            XPopup.Builder(context).M(true).setPopupCallback(object : PopupListenerAdapter() {
                override fun onShow(popupView: BasePopupView?) {
                    CommonUtils.setTextViewDrawable(context, typeSortT, R.drawable.image_discount_arrow_up,
                        6,6,4,5)
                }
                override fun onDismiss(popupView: BasePopupView?) {
                    platformTrophySortBottomPopup = null
                    CommonUtils.setTextViewDrawable(context, typeSortT, R.drawable.image_discount_arrow_down,
                        6,6,4,5)
                }
            }).asCustom(platformTrophySortBottomPopup).show()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).let {
            // Pull-to-refresh and load-more reuse the current type and sortVal, so paging
            // continues in the order last chosen.
            it.setOnRefreshListener { pullLayout ->
                p?.loadTrophyDetail(context, true, userPsnGameDataBean?.group_id, btn.isLeftType, sortVal)
            }
            it.setOnLoadMoreListener { pullLayout ->
                p?.loadTrophyDetail(context, false, userPsnGameDataBean?.group_id, btn.isLeftType, sortVal)
            }
        }

        findViewById<XRecyclerView>(R.id.recyclerView).let { recyclerView ->
            // 设置布局管理器为 LinearLayoutManager，并设置方向为垂直方向
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds 20dp below every child of the list.
                    outRect.bottom = CommonUtils.dpToPx(context, 20f)
                }
            })
            p?.adapter = object : BaseQuickAdapter<UserPsnGameDetailBean.DataList.Data, BaseViewHolder>(R.layout.layout_platform_me_trophy_item) {
                override fun convert(helper: BaseViewHolder, itemData: UserPsnGameDetailBean.DataList.Data) {
                    itemData?.let { data ->
                        helper.getView<LinearLayout>(R.id.content).let {
                            // Zero-duration animators set alpha at once: earned trophies stay
                            // fully opaque and others drop to 0.3. The earned branch must reset
                            // alpha to 1 because recycled rows may keep 0.3 from an earlier item.
                            if (data.earned!!) {
                                val animator = ObjectAnimator.ofFloat(it, "alpha", 1f, 1f)
                                animator.duration = 0 // 设置为不需要动画
                                animator.start()
                            } else {
                                val animator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0.3f)
                                animator.duration = 0 // 设置为不需要动画
                                animator.start()
                            }
                        }
                        helper.setText(R.id.titleT, data.name)
                        helper.setText(R.id.percentT, "${data.rate?.toString()}%")
                        helper.getView<TextView>(R.id.descT).let { it ->
                            it.setText(data.desc)
                            // Measuring is posted because the view width is only known after
                            // layout. A ratio of text width to view width of 1.9 or more counts as
                            // over two lines, so 380px of text in a 200px view gives 1.9 and shows
                            // the arrow.
                            it.post {
                                val textWidth = CommonUtils.measureTextWidth(it.getPaint(), it.getText().toString())
                                val viewWidth = it.width
                                val isMoreThanTwoLines = textWidth > viewWidth && textWidth.toFloat() / viewWidth >= 1.9f
                                // The click handler below reads this tag; until the posted check
                                // runs, the tag keeps whatever an earlier bind left there, or
                                // null.
                                it.tag = isMoreThanTwoLines
                                // 根据是否超过两行来显示或隐藏右箭头图标
                                helper.setVisible(R.id.rightImgV, isMoreThanTwoLines)
                            }
                            // Opens the full description in a centred popup only when the measured
                            // text was too long, so short descriptions ignore taps.
                            it.bindSingleClickDefault { it2 ->
                                if (it.tag is Boolean && it.tag as Boolean){
                                    XPopup.Builder(this@PlatformMeGameTrophyActivity).M(true).M(true).asCustom(
                                        CenterPopupForTrophyDesc(this@PlatformMeGameTrophyActivity, data.name?:"", it.text.toString())
                                    ).show()
                                }
                            }
                            // The arrow forwards its tap to the description view, so both open the
                            // same popup.
                            helper.getView<View>(R.id.rightImgV).bindSingleClickDefault { it2 ->
                                it.performClick()
                            }
                            // 放图片
                            when(data.level){
                                "bronze" -> helper.setImageResource(R.id.cupImgV, R.drawable.icon_trophy_level3)
                                "silver" -> helper.setImageResource(R.id.cupImgV, R.drawable.icon_trophy_level2)
                                "gold" -> helper.setImageResource(R.id.cupImgV, R.drawable.icon_trophy_level1)
                                "platinum" -> helper.setImageResource(R.id.cupImgV, R.drawable.icon_trophy_level0)
                                else -> helper.setImageBitmap(R.id.cupImgV, null)
                            }
                            ImageLoaderFactory.getLoader().loadImage(helper.getView<ImageView>(R.id.logoImgV), data.icon,
                                ImageLoader.Options(R.drawable.icon_replace, R.drawable.icon_replace)
                                    .scaleType(ImageView.ScaleType.CENTER_CROP))
                        }
                    }
                }
            }
            recyclerView.setAdapter(f_2(p?.adapter))
            recyclerView.o(headerV)
            footerV = LayoutInflater.from(context).inflate(R.layout.view_footer_no_data2, null)
            p?.adapter?.setNewData(p?.dataList)
        }
        // First load from page one with the default type and sort.
        p?.loadTrophyDetail(context, true, userPsnGameDataBean?.group_id?:null, btn.isLeftType, sortVal, true)
    }

    override fun onLoadDataCompleted(
        isRefreshOk: Boolean,
        isNoMoreData: Boolean,
        userCouponDetailBean: UserPsnGameDetailBean?
    ) {
        // Only a successful refresh carries new head data. The game totals come from
        // all_trophy_num and the player's counts from exists_trophy_num, replacing the intent
        // values.
        if (isRefreshOk){
            userCouponDetailBean?.head?.let {
                headerV.findViewById<TextView>(R.id.gameTorphyNum0T).text = "白金${it.all_trophy_num?.platinum?:0}"
                headerV.findViewById<TextView>(R.id.gameTorphyNum1T).text = "金${it.all_trophy_num?.gold?:0}"
                headerV.findViewById<TextView>(R.id.gameTorphyNum2T).text = "银${it.all_trophy_num?.silver?:0}"
                headerV.findViewById<TextView>(R.id.gameTorphyNum3T).text = "铜${it.all_trophy_num?.bronze?:0}"
                headerV.findViewById<TextView>(R.id.torphyPerT).text = "${it.progress}%"
                headerV.findViewById<ProgressBar>(R.id.progressBar).progress = it.progress?:0
                headerV.findViewById<TextView>(R.id.torphyNum0T).text = "白金${it.exists_trophy_num?.platinum?:0}"
                headerV.findViewById<TextView>(R.id.torphyNum1T).text = "金${it.exists_trophy_num?.gold?:0}"
                headerV.findViewById<TextView>(R.id.torphyNum2T).text = "银${it.exists_trophy_num?.silver?:0}"
                headerV.findViewById<TextView>(R.id.torphyNum3T).text = "铜${it.exists_trophy_num?.bronze?:0}"
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                it.finishRefresh(true)
                // After a refresh the load-more state is reset, marked finished for good when the
                // server reports no more pages.
                if (isNoMoreData){
                    it.finishLoadMoreWithNoMoreData()
                }else{
                    it.finishLoadMore()
                }
            }
            // Returns to the top because a refresh replaces the whole list.
            findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
        }else{
            // A load-more page passes success and the no-more flag in one call instead of touching
            // the refresh state.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(-1, true, isNoMoreData)
        }
        lastNoMoreData = isNoMoreData
        checkHaveDataUpdateVisibility(isNoMoreData)
    }

    override fun onLoadDataFailure(isRefreshErr: Boolean) {
        if (isRefreshErr){
            // The false argument marks the pending refresh or load-more as failed.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false)
        }else{
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(false)
        }
        // The last known no-more-data state is passed so a failure leaves the footer as it was.
        checkHaveDataUpdateVisibility(lastNoMoreData)
    }

    /**
     * Supplies a new TrophyDetailPresenter to the XActivity base.
     */
    override fun newP(): TrophyDetailPresenter {
        return TrophyDetailPresenter()
    }
}
