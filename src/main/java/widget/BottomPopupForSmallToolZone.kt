/*
 * Shows a bottom popup with a game's name, its icon and a three-column grid of its zones, and lets
 * the user pick one zone. If gameData is null, onCreate shows a toast, dismisses the popup and
 * builds nothing. Otherwise the zones are copied into zoneList, and ZoneAdapter draws them from
 * that same list. Tapping a zone writes its id into gameData.select_zone_id, rebinds that item,
 * passes the zone to onSelectZoneCallBack and closes the popup.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import dbflow.GameDataBase
import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.ViewUtils
import utils.bindSingleClick
import utils.expandTouchArea as expandClickArea

/**
 * 小工具选服弹窗
 *
 */
@SuppressLint("ViewConstructor")
class BottomPopupForSmallToolZone(
    context: Context,
    val gameData: GameDataBase?,
    val onSelectZoneCallBack: ZoneSelectCallback? = null
) : BottomPopupView(context) {
    private lateinit var mainRecyclerView: RecyclerView
    /**
     * This list is the one ZoneAdapter holds, so adding to it and then calling
     * notifyDataSetChanged is how rows appear. It is cleared first so that running onCreate again
     * does not add the zones twice.
     */
    private val zoneList = mutableListOf<GameDataBase.ZoneInfo>()
    private var adapter: BaseQuickAdapter<GameDataBase.ZoneInfo, BaseViewHolder>? = null

    override fun getImplLayoutId() = R.layout.dialog_bottom_pop_smalltool_zone

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        zoneList.clear()
        // The early return leaves mainRecyclerView unset, so no code on this path may read it.
        if (null == gameData) {
            AppUtils.helpers.showToast("小工具游戏数据异常")
            dismiss()
            return
        }
        findViewById<TextView>(R.id.gameNameT).text = gameData.cn_name
        AppUtils.helpers.loadImage(
            context, findViewById<ImageView>(R.id.logoImgV), gameData.game_icon, -1f, 400f,
            R.drawable.icon_game_play2
        )
        val closeImgV = findViewById<View>(R.id.closeImgV)
        closeImgV.bindSingleClick {
            dismiss()
        }
        closeImgV.expandClickArea(80)
        // 初始化区服选择列表
        mainRecyclerView = findViewById(R.id.mainRecyclerV)
        // The decoration is given the same span count of 3 and 12dp of spacing converted to
        // pixels, so the gaps match the grid.
        mainRecyclerView.layoutManager = GridLayoutManager(context, 3)
        mainRecyclerView.addItemDecoration(
            GridSpacingDecoration(3, ViewUtils.dpToPx(context, 12f), ViewUtils.dpToPx(context, 12f), false)
        )
        adapter = ZoneAdapter(zoneList)
        mainRecyclerView.adapter = adapter
        // When zone_info is null, zoneList stays empty and the grid has no items.
        gameData.zone_info?.apply {
            zoneList.addAll(this)
        }
        adapter?.notifyDataSetChanged()
    }

    private inner class ZoneAdapter(dataList: MutableList<GameDataBase.ZoneInfo>) :
        BaseQuickAdapter<GameDataBase.ZoneInfo, BaseViewHolder>(
            R.layout.item_zone_select_smalltool, dataList
        ) {

        override fun convert(helper: BaseViewHolder, zoneInfo: GameDataBase.ZoneInfo) {
            helper.getView<View>(R.id.zoneNameRy).apply {
                val zoneNameT = helper.getView<TextView>(R.id.zoneNameT)
                zoneNameT.text = zoneInfo?.name
                // An item is highlighted only when its id equals the stored selection. For
                // example, with select_zone_id 5 the zone with id 5 gets the blue-tinted
                // background and blue text, and every other zone is grey. Because the ids are
                // compared with ==, two null ids also count as a match.
                if (gameData?.select_zone_id == zoneInfo?.id) {
                    ShapeDrawableHelper.applyShapeBackground(
                        this@ZoneAdapter.context, this,
                        backgroundColor = Color.parseColor("#140089FF"), cornerRadius = 8f
                    )
                    zoneNameT.setTextColor(Color.parseColor("#FF0089FF"))
                } else {
                    ShapeDrawableHelper.applyShapeBackground(
                        this@ZoneAdapter.context, this,
                        backgroundColor = Color.parseColor("#FFF7F7F7"), cornerRadius = 8f
                    )
                    zoneNameT.setTextColor(Color.parseColor("#FF888888"))
                }
                this.bindSingleClick {
                    // The selection is stored before the rebind so that convert sees the new id.
                    // Only the tapped item is rebound, and the popup is dismissed right after.
                    gameData?.select_zone_id = zoneInfo?.id
                    this@ZoneAdapter.notifyItemChanged(helper.layoutPosition)
                    // gameData has already been changed at this point, so the receiver sees the
                    // chosen zone both in the argument and in gameData.select_zone_id.
                    onSelectZoneCallBack?.onZoneSelected(zoneInfo)
                    dismiss()
                }
            }
        }
    }

    interface ZoneSelectCallback {
        fun onZoneSelected(selectZone: GameDataBase.ZoneInfo?)
    }

    /** A chosen set of MOD tools to install or uninstall (AccManager's listener). */
    interface CallBack {
        fun onModToolItemClick(isInstallMod: Boolean, modDataList: List<models.GameModToolBean.ModToolItem>)
    }
}
