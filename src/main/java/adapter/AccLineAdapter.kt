/*
 * Renders a single-choice list of acceleration lines. Each row shows its name and an optional
 * message. A checked row shows a highlighted name colour and an arrow. Tapping an unchecked row
 * moves the check mark to that row, redraws the list and then reports the new choice through
 * onCheckedItem.
 */
package adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.AccLineModel
import utils.bindSingleClickDefault

class AccLineAdapter(private val onCheckedItem: ((accLine: AccLineModel) -> Unit) ) : BaseQuickAdapter<AccLineModel, BaseViewHolder>(R.layout.item_accelerate_config) {


    override fun convert(helper: BaseViewHolder, item: AccLineModel) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = item.name
        // The colour follows isChecked, so the row must be rebound whenever any row's check state
        // changes.
        tvName.setTextColor(Color.parseColor(if (item.isChecked) "#FF0189FF" else "#FF333333"))
        val tvMsg = helper.getView<TextView>(com.android.puy.puymvpjava.R.id.tv_msg)
        // A null or empty msg hides the view with GONE, so the row collapses and no stale text
        // from a recycled view shows.
        if (item.msg.isNullOrEmpty()) {
            tvMsg.visibility = View.GONE
        } else {
            tvMsg.visibility = View.VISIBLE
            tvMsg.text =  item.msg
        }

        helper.itemView.bindSingleClickDefault {
            // Tapping the row that is already checked does nothing, so the callback fires only on
            // a real change.
            if (item.isChecked) {
                return@bindSingleClickDefault
            }
            data.forEach { // 选中当前项，取消其他项
                // This uses ==, so any element equal to item is also marked checked.
                it.isChecked = it == item
            }
            // A full refresh is needed because the previously checked row, anywhere in the list,
            // must redraw its colour and arrow.
            notifyDataSetChanged()
            onCheckedItem.invoke(item)
        }
        helper.getView<TextView>(R.id.tv_line).visibility = View.GONE


        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
        ivArrow.setBackgroundResource(R.drawable.icon_line_checked)
        // INVISIBLE rather than GONE keeps the arrow's space, so row layout does not shift on
        // selection.
        ivArrow.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }

}
