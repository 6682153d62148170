/*
 * Binds each HotCityModel to a hot-region chip. The name fills both the normal and the pressed
 * text views. select shows the pressed layout and hides the normal one, or does the reverse.
 */
package adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.HotCityModel

/***
 * 区域选择hot区域adapter
 */

class HotCityAdapter : BaseQuickAdapter<HotCityModel, BaseViewHolder>(R.layout.item_hot_city) {

	override fun convert(helper: BaseViewHolder, item: HotCityModel) {
		val selectNormal = helper.getView<RelativeLayout>(R.id.rel_select)
		val selectPress = helper.getView<RelativeLayout>(R.id.rel_select_press)
		helper.getView<TextView>(R.id.text_name_one).text = item.name
		helper.getView<TextView>(R.id.text_name_two).text = item.name
		// Each branch sets both layouts, so a reused row never shows both at once.
		if (item.select){
			selectNormal.visibility = View.GONE
			selectPress.visibility = View.VISIBLE
		}else{
			selectNormal.visibility = View.VISIBLE
			selectPress.visibility = View.GONE
		}
	}



}
