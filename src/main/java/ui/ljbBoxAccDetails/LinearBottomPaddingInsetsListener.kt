/*
 * Insets listener that sets a LinearLayout's bottom padding to the bottom edge of the chosen inset
 * type plus 26dp, and keeps the other three paddings as they are.
 */
package ui.ljbBoxAccDetails

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.qeeyou.apps.android.onlinetreasure.App

class LinearBottomPaddingInsetsListener(
    private val insetsType: Int,
    private val consumed: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bar = insets.getInsets(insetsType)
        val viewGroup = v as LinearLayout
        // The bottom padding is replaced, not added to, so repeated inset dispatches don't pile
        // up. For example, density 2.75 and a 48px bottom inset give 48 + (71.5 + 0.5).toInt() =
        // 48 + 72 = 120px.
        viewGroup.setPadding(
            viewGroup.paddingLeft,
            viewGroup.paddingTop,
            viewGroup.paddingRight,
            bar.bottom + (App.getContext().resources.displayMetrics.density * 26 + 0.5).toInt()
        )
        return if (consumed) WindowInsetsCompat.CONSUMED else insets
    }
}
