/*
 * Binds each zone of a mobile game into a grid cell showing its name. When the zone's select flag
 * is set, the cell gets a blue-tinted background and blue text; otherwise it gets a white
 * background and grey text. The adapter only reads the flag: whoever owns the list sets it and
 * asks for a redraw.
 */
package ui.fragments.mobile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameLibraryMobileModel
import utils.ShapeDrawableHelper

class MobileSelectNodeAdapter : BaseQuickAdapter<GameLibraryMobileModel.Game.ZoneInfo, BaseViewHolder>(R.layout.item_node_game_area_second) {
    override fun convert(holder: BaseViewHolder, item: GameLibraryMobileModel.Game.ZoneInfo) {
        val rl = holder.getView<RecShapeLinearLayout>(R.id.lyContent)
        //是否热门
        val hot = holder.getView<ImageView>(R.id.hot)
        val name = holder.getView<TextView>(R.id.name)
        name.text = item.name

        if (item.select) {
            // Both branches repaint the background and text colour, so a recycled holder never
            // keeps the look of the zone it showed before.
            ShapeDrawableHelper.orientationTopBottom(context!!, rl, backgroundColor = ColorUtils.getColor(R.color.color_0089FF_10), radiusTL = 17f)
            name.setTextColor(ColorUtils.getColor(R.color.color_0089FF))
        } else {
            ShapeDrawableHelper.orientationTopBottom(context!!, rl, backgroundColor = ColorUtils.getColor(R.color.color_white), radiusTL = 17f)
            name.setTextColor(ColorUtils.getColor(R.color.color_888888))
        }
        // The hot marker is hidden for every zone, whatever the item holds.
        hot.visibility = View.GONE
    }
}
