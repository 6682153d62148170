/*
 * Binds the step titles of an address picker strip. A chosen step shows its name with a selected
 * marker, and an unchosen step shows a placeholder prompt with a different marker. The connector
 * lines are trimmed at both ends of the strip.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.ReceivingAddressTitleModel

class ReceivingAddressTitleAdapter :  BaseQuickAdapter<ReceivingAddressTitleModel, BaseViewHolder>
    (R.layout.item_receiving_address_title) {
    override fun convert(helper: BaseViewHolder, item: ReceivingAddressTitleModel) {
        val text_name = helper.getView<TextView>(R.id.text_name)
        val line_start = helper.getView<View>(R.id.line_start)
        val image_select = helper.getView<ImageView>(R.id.image_select)
        val image_select_no = helper.getView<ImageView>(R.id.image_select_no)
        val line_end = helper.getView<View>(R.id.line_end)
        // show chooses between two styles. When true, the name appears at size 16 in the dark
        // color with image_select. When false, the placeholder appears at size 14 in the accent
        // color with image_select_no.
        if (item.show) {
            text_name.text = item.name
            text_name.textSize = 16f
            text_name.setTextColor(ContextCompat.getColor(context, R.color.color_2c3239))
            image_select.visibility = View.VISIBLE
            image_select_no.visibility = View.GONE
        } else {
            text_name.text = "请选择"
            text_name.textSize = 14f
            text_name.setTextColor(ContextCompat.getColor(context, R.color.color_4799E6))
            image_select.visibility = View.GONE
            image_select_no.visibility = View.VISIBLE
        }
        // With 3 items, position 0 hides line_start, position 2 hides line_end and position 1
        // keeps both. A single item only reaches the first branch, so its line_end stays visible.
        if (helper.layoutPosition == 0) {
            line_start.visibility = View.INVISIBLE
            line_end.visibility = View.VISIBLE
        } else if (helper.layoutPosition == itemCount - 1) {
            line_start.visibility = View.VISIBLE
            line_end.visibility = View.INVISIBLE
        } else {
            line_start.visibility = View.VISIBLE
            line_end.visibility = View.VISIBLE
        }
    }
}
