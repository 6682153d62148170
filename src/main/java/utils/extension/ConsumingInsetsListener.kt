/*
 * Reads the insets of one type and passes the view, cast to T, with left, top, right and bottom as
 * separate ints to a callback.
 */
package utils.extension

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ConsumingInsetsListener<T : View>(
    private val insetsType: Int,
    private val consumed: Boolean,
    private val result: (T, Int, Int, Int, Int) -> Unit
) : OnApplyWindowInsetsListener {
    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.getInsets(insetsType).run {
            result.invoke(v as T, left, top, right, bottom)
        }
        // Returning CONSUMED keeps child views from receiving these insets; otherwise the insets
        // pass on unchanged.
        return if (consumed) WindowInsetsCompat.CONSUMED else insets
    }
}
