/*
 * Works like the bounds listener, but the callback receives the whole Insets object instead of
 * four separate ints.
 */
package utils.extension

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsCallbackListener<T : View>(
    private val insetsType: Int,
    private val result: (T, Insets) -> Unit,
    private val consumed: Boolean
) : OnApplyWindowInsetsListener {
    /**
     * The cast to T holds because setInsetsListener installs this listener on its own receiver of
     * type T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.getInsets(insetsType).run {
            result(v as T, this)
        }
        // The consumed flag decides whether child views still receive these insets.
        return if (consumed) WindowInsetsCompat.CONSUMED else insets
    }
}
