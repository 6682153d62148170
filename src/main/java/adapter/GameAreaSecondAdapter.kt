package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import models.Support
import utils.ShapeDrawableHelper

/**
 * 游戏区-二级（主机选节点页）：选中的区高亮，热门区带火标。
 */
class GameAreaSecondAdapter : BaseQuickAdapter<Support, BaseViewHolder>(R.layout.item_node_game_area_second) {

	override fun convert(holder: BaseViewHolder, item: Support) {
		val lyContent = holder.getView<RecShapeLinearLayout>(R.id.lyContent)
		val hot = holder.getView<ImageView>(R.id.hot)
		val name = holder.getView<TextView>(R.id.name)
		name.text = item.name
		// Both branches set background and text colour, so a reused row never keeps another item's look.
		if (item.isSelect == true) {
			ShapeDrawableHelper.applyShapeBackground(
				context, lyContent, colorFill = ColorUtils.getColor(R.color.color_0089FF_10), radiusCorner = 17f
			)
			name.setTextColor(ColorUtils.getColor(R.color.color_0089FF))
		} else {
			ShapeDrawableHelper.applyShapeBackground(
				context, lyContent, colorFill = ColorUtils.getColor(R.color.color_white), radiusCorner = 17f
			)
			name.setTextColor(ColorUtils.getColor(R.color.color_888888))
		}
		// Only is_hot == 1 shows the badge.
		hot.visibility = if (item.is_hot == 1) View.VISIBLE else View.GONE
	}
}
