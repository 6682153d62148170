/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime: while disabled it
 * reports no vertical scrolling, otherwise it defers to the base class.
 */
package widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private var scrollEnabled: Boolean = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return if (!scrollEnabled) false else super.canScrollVertically()
    }
}
