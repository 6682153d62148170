/*
 * Spaces the items of a grid RecyclerView so that each horizontal gap between neighbours equals
 * horizontalSpacing, with no inset at the outer edges, and every row after the first gets
 * verticalSpacing above it.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格布局
 */
class GridSpacingItemDecoration(
    @Px private val horizontalSpacing: Int,
    @Px private val verticalSpacing: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        // Only grid layouts are handled. With any other layout manager the offsets are left
        // untouched, so items get no spacing.
        if (layoutManager !is GridLayoutManager) {
            return
        }

        // 指定列数
        val columnCount: Int = layoutManager.spanCount

        // 当前item的位置
        var childAdapterPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, keeps zero offsets.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        // 第几列
        val column = childAdapterPosition % columnCount

        // 每个item项平分后，每列所占宽度
        outRect.left = column * horizontalSpacing / columnCount
        // Example with horizontalSpacing 30 and 3 columns: column 0 gets left 0 and right 20,
        // column 1 gets 10 and 10, column 2 gets 20 and 0. Each gap sums to 30 and the outer edges
        // stay flush.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / columnCount
        // 是否是第一行
        if (childAdapterPosition >= columnCount) {
            // Positions below columnCount form the first row and get no top offset.
            outRect.top = verticalSpacing
        }
    }
}
