/*
 * Shows a bottom sheet listing a game's zones in a three-column grid. A tap leaves exactly one
 * zone selected, and Save passes that zone to the callback and closes the sheet. Selection lives
 * in the select flags of the zone objects passed in: this popup writes them on open and on each
 * tap, and the adapter reads them when drawing. The close button and the space view both just
 * dismiss the sheet.
 */
package ui.fragments.mobile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameLibraryMobileModel
import navigation.ActivityNavigator
import ui.otherPage.CommWebActivity
import utils.bind
import widget.ToastHelper

@SuppressLint("ViewConstructor")
class MobileSelectNodePopup(
    context: Context,
    private val zones: MutableList<GameLibraryMobileModel.Game.ZoneInfo>?,
    private val lastZoneId: Int?,
    val callBack: (GameLibraryMobileModel.Game.ZoneInfo) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_mobile_select_node
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.rel_close).bind {
            dismiss()
        }
        findViewById<View>(R.id.space).bind {
            dismiss()
        }

        findViewById<View>(R.id.aboutMultiZoneService).bind {
            ActivityNavigator.from(context as Activity)
                .putExtra("ParamBase", "https://web.example/#/als-guide")
                .to(CommWebActivity::class.java)
                .start()
        }

        findViewById<View>(R.id.save).bind {
            // 未选择遍历
            val value = zones?.none { it.select } == true
            if (value) {
                ToastHelper.getInstance().showShadeToast(context, "请选择游戏区服", 2)
            }
            if (!value) {
                zones?.firstOrNull { it.select }?.let { selZone ->
                    callBack(selZone)
                }
                // Reached after a selected zone was passed on, or when the list was null. With
                // nothing selected, the toast shows and the sheet stays open.
                dismiss()
            }
        }

        //挂接节点
        val gameArea = findViewById<RecyclerView>(R.id.recycler_view_game_area)
        gameArea.layoutManager = GridLayoutManager(context, 3)
        //适配器
        val adapter = MobileSelectNodeAdapter()
        gameArea.adapter = adapter
        // Preselects the last zone, else the first, when none is selected so that Save finds a
        // selection without a tap. This changes the caller's item objects.
        if (zones?.none { it.select } == true) (zones.firstOrNull { it.zone_id == lastZoneId } ?: zones.firstOrNull())?.select = true
        adapter.setNewInstance(zones)

        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            val target = position
            // Sets select on the tapped index and clears it on every other one, so at most one
            // zone stays selected. The full redraw then repaints every cell with its new state.
            clickedAdapter.data.forEachIndexed { index, nodeInfo ->
                (nodeInfo as GameLibraryMobileModel.Game.ZoneInfo).select = target == index
            }
            clickedAdapter.notifyDataSetChanged()
        }
    }

}
