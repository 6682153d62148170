/*
 * Binds DiscountSelectBean options into a list in which only the selected option gets the
 * highlight colour and the check image. The divider is hidden only on the row for the last item.
 */
package adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible

class DiscountSelectAdapter: BaseQuickAdapter<DiscountSelectBean, BaseViewHolder>(R.layout.item_discount_select) {
    override fun convert(helper: BaseViewHolder, item: DiscountSelectBean) {
        val tvTitle=helper.getView<TextView>(R.id.tvTitle)
        val imageSelect=helper.getView<ImageView>(R.id.imageSelect)
        // The divider id comes from another library's R class, not the app's.
        val line=helper.getView<RelativeLayout>(com.sobot.chat.R.id.line)

        tvTitle.text=item.getLabel()

        // Both branches set the colour and the check image, so a recycled row never keeps the old
        // selection.
        if(item.getSelect()){
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
            imageSelect.setVisible(true)
        }else{
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            imageSelect.setVisible(false)
        }
        //分割线 最后一个去掉分割线
        if(data.size-1==data.indexOf(item)){
            line.setVisible(false)
        }else{
            line.setVisible(true)
        }
    }
}
