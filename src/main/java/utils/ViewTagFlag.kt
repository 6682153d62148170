/*
 * Reads the view's tag as a Boolean, so the view must be non-null and carry a Boolean tag.
 */
package utils

import android.view.View

/**
 * 视图标签判断
 */
internal class ViewTagFlag(
    private val view: View?,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return view!!.tag as Boolean
    }
}
