/*
 * Computes the same bottom padding as LinearBottomPaddingInsetsListener: the chosen inset's bottom
 * edge plus 26dp, rounded to pixels, set on a LinearLayout.
 */
package ui.ljbBoxAccDetails

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.qeeyou.apps.android.onlinetreasure.App

class LinearBottomPaddingInsetsListener2(
    private val insetsType: Int,
    private val consumed: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bar = insets.getInsets(insetsType)
        val viewGroup = v as LinearLayout
        // Adding 0.5 before toInt() rounds to the nearest pixel. At density 3, 78.5 becomes 78px,
        // so even a 0px bottom inset leaves 78px of padding.
        viewGroup.setPadding(
            viewGroup.paddingLeft,
            viewGroup.paddingTop,
            viewGroup.paddingRight,
            bar.bottom + (App.getContext().resources.displayMetrics.density * 26 + 0.5).toInt()
        )
        // CONSUMED means the view's children receive consumed insets.
        return if (consumed) WindowInsetsCompat.CONSUMED else insets
    }
}
