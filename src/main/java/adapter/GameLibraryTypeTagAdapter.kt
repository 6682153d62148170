/*
 * Binds each GameLibraryTypeTagModel to a category tag chip. Both text views get the name, and
 * select decides whether the pressed or the normal layout shows. A leading space appears only
 * before the item found at index 0.
 */
package adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameLibraryTypeTagModel

/***
 * 游戏品类标签adapter
 */

class GameLibraryTypeTagAdapter : BaseQuickAdapter<GameLibraryTypeTagModel,
		BaseViewHolder>(R.layout.item_game_library_type) {

	override fun convert(helper: BaseViewHolder, item: GameLibraryTypeTagModel) {
		val space = helper.getView<Space>(R.id.space)
		val selectNormal = helper.getView<RelativeLayout>(R.id.rel_select)
		val selectPress = helper.getView<RelativeLayout>(R.id.rel_select_press)
		val textNormal = helper.getView<TextView>(R.id.text_name_one)
		val textPress = helper.getView<TextView>(R.id.text_name_two)
		// indexOf returns the first index whose item is equal, so a later item equal to the first
		// one also gets the leading space.
		val position = data.indexOf(item)
		if (position == 0){
			space.visibility = View.VISIBLE
		}else{
			space.visibility = View.GONE
		}
		textNormal.text = item.name
		textPress.text = item.name
		if (item.select){
			selectPress.visibility = View.VISIBLE
			selectNormal.visibility = View.GONE
		}else{
			selectPress.visibility = View.GONE
			selectNormal.visibility = View.VISIBLE
		}
	}

}
