package app.ext

import android.view.View

fun View.setVisible(show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * setVisible in call form, setVisible(view, show).
 */
@JvmName("setVisibleFn") fun setVisible(view: View, show: Boolean) = view.setVisible(show)
