/*
 * Window-insets listener that pushes a ConstraintLayout down by the top edge of the chosen inset
 * type, by setting its top margin rather than its padding.
 */
package ui.ljbBoxAccDetails

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ConstraintInsetsListener(
    private val insetsType: Int,
    private val consumed: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bar = insets.getInsets(insetsType)
        // Both casts throw ClassCastException if the view isn't a ConstraintLayout or its layout
        // params carry no margins.
        val viewGroup = v as ConstraintLayout
        val lastParams = viewGroup.layoutParams as ViewGroup.MarginLayoutParams
        lastParams.topMargin = bar.top
        viewGroup.layoutParams = lastParams
        // With consumed set, the view's children receive consumed insets; otherwise the insets
        // pass on unchanged.
        return if (consumed) WindowInsetsCompat.CONSUMED else insets
    }
}
