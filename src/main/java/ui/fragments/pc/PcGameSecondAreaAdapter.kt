/*
 * Binds each nullable second-level zone item into a row of the item_node_game_area_second layout,
 * showing its name, a selected or unselected rounded background with matching text color, and an
 * optional hot marker. Null items return early without touching the row's views.
 */
package ui.fragments.pc

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R

import models.GameLibraryPcModel

import utils.ShapeDrawableHelper

@StabilityInferred(parameters = 0)
class PcGameSecondAreaAdapter :
    BaseQuickAdapter<GameLibraryPcModel.Game.ZoneInfo.SecondZone?, BaseViewHolder>(R.layout.item_node_game_area_second) {

    override fun convert(holder: BaseViewHolder, item: GameLibraryPcModel.Game.ZoneInfo.SecondZone?) {
        item ?: return
        val lyContent = holder.getView<RecShapeLinearLayout>(R.id.lyContent)
        val hot = holder.getView<ImageView>(R.id.hot)
        val name = holder.getView<TextView>(R.id.name)
        name.text = item.name
        // Both branches repaint the background and the text color, so a recycled row never keeps
        // the other state's styling.
        if (item.select) {
            ShapeDrawableHelper.orientationTopBottom(
                context, lyContent, colors = ColorUtils.getColor(R.color.color_0089FF_10),
                radius = 17f
            )
            name.setTextColor(ColorUtils.getColor(R.color.color_0089FF))
        } else {
            ShapeDrawableHelper.orientationTopBottom(
                context, lyContent, colors = ColorUtils.getColor(R.color.color_white),
                radius = 17f
            )
            name.setTextColor(ColorUtils.getColor(R.color.color_888888))
        }
        val isHot = item.is_hot
        // Only an is_hot value of exactly 1 shows the marker; null or any other number hides it
        // with GONE, which also frees its layout space.
        if (isHot != null && 1 == isHot) {
            hot.visibility = View.VISIBLE
        } else {
            hot.visibility = View.GONE
        }
    }
}
