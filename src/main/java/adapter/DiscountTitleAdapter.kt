/*
 * Binds DiscountTopBean entries into title rows. The item at index 0 always uses the grey fill and
 * grey text and is the only one with an arrow. BranchSelector picks that arrow's image from
 * getSelect, choosing between the up and down drawables. Every other item is grey when unselected
 * and uses the alternate fill and text colour when selected. All backgrounds go through
 * ShapeDrawableHelper with an 8f radius.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import androidx.core.content.ContextCompat
import utils.ShapeDrawableHelper
import utils.AppUtils
import branch.BranchSelector

class DiscountTitleAdapter: BaseQuickAdapter<DiscountTopBean, BaseViewHolder>(R.layout.item_discount_title) {
    override fun convert(helper: BaseViewHolder, item: DiscountTopBean) {
        val lyBg=helper.getView<RecShapeLinearLayout>(R.id.lyBg)
        val tvTitle=helper.getView<TextView>(R.id.tvTitle)
        val imageArrow=helper.getView<ImageView>(R.id.imageArrow)
        tvTitle.text=item.getName()
        // data.indexOf compares by equality, so the first-row rules apply to any item equal to the
        // first entry.
        AppUtils.helpers.setViewsShowOrGone(data.indexOf(item)==0,imageArrow)

        // On the first item, selection changes only the arrow's direction, never its background or
        // text colour.
        if(data.indexOf(item)==0) {
            imageArrow.setImageResource(
                BranchSelector.select(
                    { item.getSelect() },
                    { R.drawable.image_discount_arrow_up },
                    { R.drawable.image_discount_arrow_down }
                )
            )
            ShapeDrawableHelper.applyShapeBackground(
                context,
                lyBg,
                defaultSolidColor = ContextCompat.getColor(context, R.color.color_FFF7F8FA),
                defaultRadius = 8f,
            )
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FF747987))
        }else {
            // Each branch sets both the background and the text colour, so a recycled row drops
            // the previous item's state.
            if (item.getSelect().not()) {
                ShapeDrawableHelper.applyShapeBackground(
                    context,
                    lyBg,
                    defaultSolidColor = ContextCompat.getColor(context, R.color.color_FFF7F8FA),
                    defaultRadius = 8f,
                )
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FF747987))
            } else {
                ShapeDrawableHelper.applyShapeBackground(
                    context,
                    lyBg,
                    defaultSolidColor = ContextCompat.getColor(context, R.color.color_80DDECFF),
                    defaultRadius = 8f,
                )
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FF0089FF))

            }
        }

    }
}
