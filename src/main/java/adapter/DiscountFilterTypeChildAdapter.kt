/*
 * Renders one filter option as a text label whose colour and rounded background switch between a
 * checked and an unchecked style based on isChecked. It sets no click handling itself;
 * DiscountFilterTypeGroupAdapter attaches the item click listener, changes isChecked and asks this
 * adapter to rebind.
 */
package adapter

import app.ui.binding.ItemDiscountFilterTypeItemBinding
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import models.DiscountFilterTypeGroupModel
import utils.ViewUtils

/**筛选类型分组的子项适配器*/
class DiscountFilterTypeChildAdapter : BaseQuickAdapter<DiscountFilterTypeGroupModel.DiscountFilterTypeChildModel, BaseViewHolder>(R.layout.item_discount_filter_type_item) {
    override fun convert(holder: BaseViewHolder, item: DiscountFilterTypeGroupModel.DiscountFilterTypeChildModel) {
        val binding = ItemDiscountFilterTypeItemBinding.bind(holder.itemView)

        binding.nameText.text = item.name

        // Text colour and shape are set in both branches, so a recycled label never carries over
        // the previous option's checked look.
        if (item.isChecked) {
            binding.nameText.setTextColor(ColorUtils.getColor(R.color.color_FF0089FF))
            ViewUtils.applyShape(
                context = context,
                view = binding.nameText,
                solidColor = ColorUtils.getColor(R.color.color_80DDECFF),
                radiusSimple = 8f,
            )
        } else {
            binding.nameText.setTextColor(ColorUtils.getColor(R.color.color_FF747987))
            ViewUtils.applyShape(
                context = context,
                view = binding.nameText,
                solidColor = ColorUtils.getColor(R.color.color_FFF7F8FA),
                radiusSimple = 8f,
            )
        }
    }
}
