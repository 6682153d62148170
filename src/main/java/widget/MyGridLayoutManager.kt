/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime; canScrollVertically
 * reads scrollEnabled, which setVerticalScrollEnabled or direct assignment changes.
 */
package widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

   class MyGridLayoutManager( context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    var scrollEnabled = true

    fun setVerticalScrollEnabled(flag: Boolean) {
        scrollEnabled = flag
    }

    override fun canScrollVertically(): Boolean {
        // 禁用时不允许在竖直方向滚动
        return if (!scrollEnabled) false else super.canScrollVertically()
    }
}
