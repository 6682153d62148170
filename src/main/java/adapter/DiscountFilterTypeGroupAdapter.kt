/*
 * Shows each filter group as a title, a multiple-choice marker and a nested 4-column grid backed
 * by a new DiscountFilterTypeChildAdapter on every bind. Taps change isChecked on the group's own
 * child models, refresh the grid, then call onItemCheckedCallback, so the caller reads the
 * selection from the models it supplied.
 */
package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setVisible
import app.ui.binding.ItemDiscountFilterTypeGroupBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import models.DiscountFilterTypeGroupModel

/**筛选类型分组适配器*/
class DiscountFilterTypeGroupAdapter(private val onItemCheckedCallback: () -> Unit) :
    BaseQuickAdapter<DiscountFilterTypeGroupModel, BaseViewHolder>(R.layout.item_discount_filter_type_group) {

    class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

        /**每行4个，行间距10dp，列间距10dp，首行首列与末列不留边*/
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val adapterPosition: Int = lp.getViewLayoutPosition()
            // Here column takes position / 4 and row takes position % 4; position 5 gives column 1
            // and row 1, so that cell gets a top gap and half gaps on both sides.
            val column = adapterPosition / 4 //行索引
            val row = adapterPosition % 4 //列索引
            // 10dp rounded to pixels: at density 3 it is 30 px and the half gap 15 px, so
            // neighbouring cells end up 30 px apart.
            val rowMargin = (10f * App.context.resources.displayMetrics.density + 0.5).toInt()
            val colMarginHalf = (10f * App.context.resources.displayMetrics.density + 0.5).toInt() / 2

            outRect.top = if (column == 0) 0 else rowMargin
            outRect.left = if (row == 0) 0 else colMarginHalf
            outRect.right = if (row == 4 - 1) 0 else colMarginHalf
            outRect.bottom = 0
        }
    }

    override fun convert(holder: BaseViewHolder, item: DiscountFilterTypeGroupModel) {
        val binding = ItemDiscountFilterTypeGroupBinding.bind(holder.itemView)
        if (getItemPosition(item) == 0) {
            binding.root.setPadding(0, 0, 0, 0)
        } else {
            binding.root.setPadding(0, (16f * App.context.resources.displayMetrics.density + 0.5).toInt(), 0, 0)
        }

        binding.nameTv.text = item.name
        binding.multipleTv.setVisible(item.isSupportMultiple)

        binding.listRv.layoutManager = GridLayoutManager(context, 4)
        binding.listRv.itemAnimator = null

        // Recycled views keep their decorations, so the tag stops each rebind from stacking
        // another one and widening the gaps.
        if (binding.listRv.getTag() == null) {
            binding.listRv.addItemDecoration(GridSpacingItemDecoration())
            binding.listRv.setTag("addedItemDecoration")
        }

        val adapter = DiscountFilterTypeChildAdapter()
        val list = item.list
        adapter.setNewInstance(list)
        adapter.setOnItemClickListener { _, _, position ->
            val childModel = list[position]
            if (item.isSupportMultiple) {
                childModel.isChecked = !childModel.isChecked
                adapter.notifyItemChanged(position)
                onItemCheckedCallback.invoke()
            } else {
                // In a single-choice group, tapping the checked option does nothing; otherwise
                // only the tapped option stays checked.
                if (childModel.isChecked.not()) {
                    list.forEach {
                        it.isChecked = (it == childModel)
                    }
                    adapter.notifyDataSetChanged()
                    onItemCheckedCallback.invoke()
                }
            }
        }
        binding.listRv.adapter = adapter

    }
}
