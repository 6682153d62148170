/*
 * Binds each Support node to an item_node_game_area chip. The name fills both the normal and the
 * pressed text views, and isSelect chooses which layout shows. The badge shows a crown for
 * exclusive items, a fire icon when is_recommend equals 1, and otherwise nothing. Arrows appear
 * when second_zones has entries, and start and end spaces pad the first and last chips.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import app.ext.setVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.Support

/**
 * 游戏专属node节点
 */
class GameAreaAdapter : BaseQuickAdapter<Support, BaseViewHolder>(R.layout.item_node_game_area) {

	override fun convert(holder: BaseViewHolder, item: Support) {
		val selectNormal = holder.getView<RelativeLayout>(R.id.rel_select)
		val selectPress = holder.getView<RelativeLayout>(R.id.rel_select_press)
		val v_fire = holder.getView<ImageView>(R.id.imageFlagImgV)
		val spaceStart = holder.getView<Space>(R.id.spaceStart)
		val spaceEnd = holder.getView<Space>(R.id.spaceEnd)
		holder.getView<TextView>(R.id.text_name_one).text = item.name
		holder.getView<TextView>(R.id.text_name_two).text = item.name
		val arrowImageNormal = holder.getView<ImageView>(R.id.image_arrow_normal)
		val arrowImagePress = holder.getView<ImageView>(R.id.image_arrow_press)

		// Both a null and an empty second_zones hide the two arrows.
		arrowImageNormal.setVisible(!item.second_zones.isNullOrEmpty())
		arrowImagePress.setVisible(!item.second_zones.isNullOrEmpty())

		if (item.isSupportExclusive()) {
			v_fire.setVisible(true)
			v_fire.setImageResource(R.drawable.icon_crown)
		} else {
			val isRecommend = item.is_recommend
			// A null value, or any value other than 1, hides the badge. Exclusivity is checked
			// first, so it wins over recommendation.
			if (isRecommend == null || 1 != isRecommend) {
				v_fire.setVisible(false)
			} else {
				v_fire.setVisible(true)
				v_fire.setImageResource(R.drawable.icon_fire)
			}
		}

		// 选中情况
		if (item.isSelect == true) {
			// isSelect is nullable, and null counts as not selected.
			selectNormal.visibility = View.GONE
			selectPress.visibility = View.VISIBLE
		} else {
			selectNormal.visibility = View.VISIBLE
			selectPress.visibility = View.GONE
		}

		// indexOf uses equals. For a one-item list, index 0 is also the last, so both spaces show.
		// The last item gets the end space, and middle items get neither.
		if (data.indexOf(item) == 0) {
			spaceStart.setVisible(true)
			spaceEnd.setVisible(data.size == 1)
		} else if (data.indexOf(item) == data.size -1) {
			spaceStart.setVisible(false)
			spaceEnd.setVisible(true)
		} else {
			spaceStart.setVisible(false)
			spaceEnd.setVisible(false)
		}

	}
}
