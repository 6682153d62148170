/*
 * Adds top spacing between rows of the host list, with no spacing above the first row.
 */
package ui.fragments.homePage.hotSpotAcc

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qeeyou.apps.android.onlinetreasure.App

class HotSpotAccItemOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // 12 dp is rounded to pixels. At density 2.75 this gives 33 + 0.5 → 33 px, and at 1.5 it
        // gives 18.5 → 18 px.
        val top = if (position == 0) 0 else (12 * App.getContext().resources.displayMetrics.density + 0.5).toInt()
        outRect.set(0, top, 0, 0)
    }
}
