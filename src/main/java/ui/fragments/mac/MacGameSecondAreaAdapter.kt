/*
 * Binds second-level zone chips. The select flag picks either a tinted rounded background with
 * blue text or a white one with grey text. A hot icon shows only for hot zones.
 */
package ui.fragments.mac

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameLibraryMacModel
import utils.ShapeDrawableHelper

/**
 * 二级区域适配器
 */
class MacGameSecondAreaAdapter :
    BaseQuickAdapter<GameLibraryMacModel.GameV2.ZoneInfo.SecondZone?, BaseViewHolder>(R.layout.item_node_game_area_second) {

    override fun convert(holder: BaseViewHolder, item: GameLibraryMacModel.GameV2.ZoneInfo.SecondZone?) {
        // Null entries bind nothing.
        item ?: return

        val lyContent = holder.getView<RecShapeLinearLayout>(R.id.lyContent)
        val hotImgV = holder.getView<ImageView>(R.id.hot)
        val nameT = holder.getView<TextView>(R.id.name)
        nameT.text = item.name

        // Both branches redraw the background with 17f corners and set the text colour, so a
        // recycled row never keeps the previous row's selected look.
        if (item.select) {
            ShapeDrawableHelper.orientationTopBottom(
                context = context,
                view = lyContent,
                backgroundColor = ColorUtils.getColor(R.color.color_0089FF_10),
                cornerSize = 17f
            )
            nameT.setTextColor(ColorUtils.getColor(R.color.color_0089FF))
        } else {
            ShapeDrawableHelper.orientationTopBottom(
                context = context,
                view = lyContent,
                backgroundColor = ColorUtils.getColor(R.color.color_white),
                cornerSize = 17f
            )
            nameT.setTextColor(ColorUtils.getColor(R.color.color_888888))
        }

        // Only is_hot equal to 1 shows the icon; null, 0 or any other value hides it with GONE, so
        // it takes no space.
        if (null != item.is_hot && 1 == item.is_hot) {
            hotImgV.visibility = View.VISIBLE
        } else {
            hotImgV.visibility = View.GONE
        }
    }
}
