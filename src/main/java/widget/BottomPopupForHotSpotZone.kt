/*
 * Shows a bottom sheet listing the zones of the current hotspot game so the user can pick one,
 * then reports the pick through a callback and closes. onCreate reads the game from AccManager,
 * resets each zone's isExpand and isSelect flags against the game's selectZoneInfo, copies the
 * support list into zoneList and hands that list to HotSpotZoneAdapter. The adapter draws each
 * top-level zone as a row. Rows with second_zones work as accordions whose children are inflated
 * into a nested LinearLayout when expanded. Tapping a leaf writes it to bean.selectZoneInfo, calls
 * onSelectZone and dismisses, while tapping a parent only toggles expansion.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import models.Support
import models.SwitchMobileAccBean
import utils.AccManager
import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.ViewClickUtils
import utils.ViewUtils
import utils.ViewUtils2

@SuppressLint("ViewConstructor")
class BottomPopupForHotSpotZone : BottomPopupView {
    /**
     * Receives the zone the user tapped, just before the popup dismisses: either a top-level zone
     * without children or one of a parent's second_zones.
     */
    interface OnSelectZoneCallBack {
        fun onSelectZone(selectZone: Support?)
    }
    /**
     * May be null; a tap then still updates selectZoneInfo and closes the popup, but nothing is
     * notified.
     */
    val onSelectZoneCallBack: OnSelectZoneCallBack?
    private lateinit var mainRecyclerView: RecyclerView
    private var adapter: BaseQuickAdapter<Support?, BaseViewHolder>? = null
    /**
     * Backing list shared with the adapter. It holds references to the bean's own Support objects,
     * so the flags set in onCreate and in click handlers are the ones convert reads.
     */
    private val zoneList = mutableListOf<Support?>()
    /**
     * Computed once at construction: screen height minus 50dp, the status bar and the navigation
     * bar of the top activity. For example, a 2400px screen at 3x density with a 100px status bar
     * and a 130px navigation bar gives 2400 - 150 - 100 - 130 = 2020px. getMaxHeight returns it to
     * cap the sheet.
     */
    private val maxPopupHeight = ScreenUtils.getScreenHeight()  - ViewUtils.dpToPx(context, 50f) - ImmersionBar.getStatusBarHeight(ActivityUtils.getTopActivity()) - ImmersionBar.getNavigationBarHeight(ActivityUtils.getTopActivity())

    constructor(context: Context, onSelectZoneCallBack: OnSelectZoneCallBack? = null) : super(context) {
        this.onSelectZoneCallBack = onSelectZoneCallBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_pop_hotspot_zone
    }

    override fun getMaxHeight(): Int {
        return maxPopupHeight
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // Cleared first so that creating the popup again does not append the support list a second
        // time.
        zoneList.clear()
        // Uses hotSpotAccNeedGameInfo only when hotSpotAccOkGameInfo is null. If both are null, an
        // error message is shown and the popup dismisses without building the list.
        val bean = AccManager.hotSpotAccOkGameInfo ?: AccManager.hotSpotAccNeedGameInfo
        if (bean == null){
            AppUtils.showMessage("热点游戏数据异常")
            dismiss()
            return
        }
        val gameNameT: TextView = findViewById(R.id.gameNameT)
        gameNameT.text = bean.game_name_zh

        val logoImgV: ImageView = findViewById(R.id.logoImgV)
        AppUtils.loadImage(context, logoImgV, bean.gameLogoUrl, -1f, 400f, R.drawable.icon_game_play2)

        val closeImgV: View = findViewById(R.id.closeImgV)
        ViewClickUtils.bindSingleClick(closeImgV){
            dismiss()
        }
        ViewUtils2.setMargin(closeImgV, 80)
        mainRecyclerView = findViewById(R.id.mainRecyclerV)
        mainRecyclerView.layoutManager = LinearLayoutManager(context) // 默认是竖直方向的RecyclerView
        // Adds 10dp of space above every row, including the first.
        mainRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = ViewUtils.dpToPx(context, 10f)
            }
        })
        // The adapter is attached while zoneList is still empty; the notifyDataSetChanged at the
        // end of onCreate makes it draw the filled list.
        adapter = HotSpotZoneAdapter(bean, zoneList)
        mainRecyclerView.adapter = adapter

        // Flags are recomputed on every create, and every parent starts collapsed. A child is
        // selected only when isZoneMatched reports a match and selectZoneInfo's parentAliasId
        // equals the parent's gid; its parent is then expanded. A childless zone is selected only
        // when selectZoneInfo has no parentAliasId and matches. For example, a selection with
        // parentAliasId 7 marks and opens only children under gid 7 and leaves every childless
        // zone unselected.
        bean.support_list?.run {
            forEach { item ->
                item?.isExpand = false
                if (!item?.second_zones.isNullOrEmpty()) {
                    item.second_zones?.run {
                        forEach { second_item ->
                            second_item?.isSelect = item.gid == bean.selectZoneInfo?.parentAliasId && second_item?.isZoneMatched(bean.selectZoneInfo) == true
                            if (second_item?.isSelect == true) {
                                item.isExpand = true
                            }
                        }
                    }
                }else {
                    item?.isSelect = null == bean.selectZoneInfo?.parentAliasId
                            && item?.isZoneMatched(bean.selectZoneInfo) == true
                }
            }
            // If support_list is null, this block is skipped, zoneList stays empty and no rows are
            // shown.
            zoneList.addAll(this)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Holds the bean so that taps can write the chosen zone back to selectZoneInfo. It is inner so
     * it can reach the popup's callback, resources and dismiss.
     */
    inner class HotSpotZoneAdapter(private val bean: SwitchMobileAccBean, zoneList: MutableList<Support?>) :
        BaseQuickAdapter<Support?, BaseViewHolder>(R.layout.item_zone_select_hotspot, zoneList){

        /**
         * Each bind resets text size, the child container and every colour and icon, because
         * holders are recycled and a previous row's styling would otherwise carry over.
         */
        override fun convert(holder: BaseViewHolder, item: Support?) {
            val zoneItemRy: View = holder.getView(R.id.zoneItemRy)
            val zoneNameT : TextView = holder.getView(R.id.zoneNameT)
            val zoneArrowImgV = holder.getView<ImageView>(R.id.zoneArrowImgV)
            val zoneSelectImgV = holder.getView<ImageView>(R.id.zoneSelectImgV)
            val zoneChildLy = holder.getView<LinearLayout>(R.id.zoneChildLy)

            zoneNameT.text = item?.name

            zoneNameT.setTextSize(16f)
            zoneChildLy.setVisible(false)
            holder.getView<View>(R.id.labelExclusiveIP).visibility = if (item?.isSupportExclusive() == true) View.VISIBLE else View.GONE

            // There are three cases: a parent that is expanded, a parent that is collapsed, and a
            // leaf that is either selected or not.
            if (!item?.second_zones.isNullOrEmpty()){

                zoneArrowImgV.setVisible(true)
                zoneSelectImgV.setVisible(false)
                if ( item?.isExpand == true){
                    zoneChildLy.setVisible(true)
                    // Child rows are discarded and re-inflated on each bind, so they always
                    // reflect the current isSelect flags of second_zones.
                    zoneChildLy.removeAllViews()
                    ShapeDrawableHelper.orientationTopBottom(context, zoneItemRy, null, Color.parseColor("#FFF7F8FA"), 10f, 10f)
                    // The parent title takes the highlight colour when any of its children is
                    // flagged selected.
                    val isSelectedOne = item.second_zones?.firstOrNull {
                        it?.isSelect == true
                    }
                    zoneNameT.setTextColor(if (isSelectedOne!=null) Color.parseColor("#FF0089FF") else Color.parseColor("#FF585F6E"))
                    zoneArrowImgV.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_zone_arrow_up, null))
                    val zoneListSize = item.second_zones?.size ?: 0
                    item.second_zones?.forEachIndexed { index, secondZone ->
                        val view: View = LayoutInflater.from(context).inflate(R.layout.item_zone_select_hotspot, null)
                        val zoneArrowImgV2 = view.findViewById<ImageView>(R.id.zoneArrowImgV)
                        zoneArrowImgV2.setVisible(false)
                        val labelExclusiveIP = view.findViewById<View>(R.id.labelExclusiveIP)
                        labelExclusiveIP.visibility = if (secondZone?.isSupportExclusive() == true) View.VISIBLE else View.GONE

                        val shapeDrawableHelper = ShapeDrawableHelper
                        // Only the last child gets 10-unit bottom corners, which closes off the
                        // rounded group. With 3 children, only index 2 matches zoneListSize-1.
                        shapeDrawableHelper.orientationTopBottom(context, view.findViewById<View>(R.id.zoneParentRy), null, Color.parseColor("#00000000"), 0f, 0f,
                            if (zoneListSize-1 == index) 10f else 0f, if (zoneListSize-1 == index)  10f else 0f)
                        val zoneItemRy2: View = view.findViewById<View>(R.id.zoneItemRy)
                        val zoneNameT2 = view.findViewById<TextView>(R.id.zoneNameT)
                        val zoneSelectImgV2 = view.findViewById<ImageView>(R.id.zoneSelectImgV)
                        ViewUtils.setViewSize(context, zoneItemRy2, null, 44f)
                        zoneNameT2.setTextSize(14f)
                        zoneNameT2.text = secondZone?.name
                        zoneSelectImgV2.setVisible(secondZone?.isSelect == true)
                        if (zoneSelectImgV2.visibility == View.VISIBLE) {
                            shapeDrawableHelper.orientationTopBottom(context, zoneItemRy2, null, Color.parseColor("#FFE6F1FF"), 0f, 0f
                                , if (zoneListSize-1 == index) 10f else 0f, if (zoneListSize-1 == index)  10f else 0f)
                            zoneNameT2.setTextColor(Color.parseColor("#FF0089FF"))
                        } else {
                            shapeDrawableHelper.orientationTopBottom(context, zoneItemRy2, null, Color.parseColor("#FFF1F3F5"), 0f, 0f
                                , if (zoneListSize-1 == index) 10f else 0f, if (zoneListSize-1 == index)  10f else 0f)
                            zoneNameT2.setTextColor(Color.parseColor("#FF747987"))
                        }
                        // A child tap writes the selection, refreshes the parent row, fires the
                        // callback and closes. The isSelect flags are not changed here; the next
                        // onCreate derives them again from selectZoneInfo.
                        ViewClickUtils.bindSingleClick(view){
                            bean.selectZoneInfo = secondZone
                            this@HotSpotZoneAdapter.notifyItemChanged(holder.layoutPosition)
                            
                            onSelectZoneCallBack?.onSelectZone(secondZone)
                            dismiss()
                        }
                        // Width -1 is MATCH_PARENT; each child row is fixed at 44dp, which matches
                        // the size set on zoneItemRy2 above.
                        zoneChildLy.addView(view, -1, ViewUtils.dpToPx(context, 44f))
                    }
                }else {
                    ShapeDrawableHelper.orientationTopBottom(context, zoneItemRy, null, Color.parseColor("#FFF7F8FA"), null, null,
                        null, null, 10f)
                    zoneNameT.setTextColor(Color.parseColor("#FF585F6E"))
                    zoneArrowImgV.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_zone_arrow_down, null))
                }
            }else {
                zoneArrowImgV.setVisible(false)
                if (item?.isSelect == true) {
                    ShapeDrawableHelper.orientationTopBottom(context, zoneItemRy, null, Color.parseColor("#FFE6F1FF"), null, null,
                        null, null, 10f)
                    zoneNameT.setTextColor(Color.parseColor("#FF0089FF"))
                    zoneSelectImgV.setVisible(true)
                } else {
                    ShapeDrawableHelper.orientationTopBottom(context, zoneItemRy, null, Color.parseColor("#FFF7F8FA"), null, null,
                        null, null, 10f)
                    zoneNameT.setTextColor(Color.parseColor("#FF585F6E"))
                    zoneSelectImgV.setVisible(false)
                }
            }

            // Childless zones select and close on tap; zones with children only toggle their
            // expansion.
            ViewClickUtils.bindSingleClick(zoneItemRy){
                if (item?.second_zones.isNullOrEmpty()) {
                    bean.selectZoneInfo = item
                    this@HotSpotZoneAdapter.notifyItemChanged(holder.layoutPosition)

                    onSelectZoneCallBack?.onSelectZone(item)
                    dismiss()
                }else {
                    // Tapping an open parent collapses every row. Tapping a closed one expands
                    // every row sharing its gid and collapses all others.
                    if (item?.isExpand == true) {
                        data.forEach {
                            it?.isExpand = false
                        }
                    } else {
                        data.forEach {
                            it?.isExpand = item?.gid == it?.gid
                        }
                    }
                    // A full refresh is used because the expansion of several rows can change at
                    // once.
                    this@HotSpotZoneAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
