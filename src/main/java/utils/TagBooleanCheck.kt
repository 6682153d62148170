/*
 * True only when the view is non-null and its tag is a Boolean.
 */
package utils

import android.view.View

class TagBooleanCheck(private val view: View?) : () -> Boolean {
    override fun invoke(): Boolean = view?.tag != null && view?.tag is Boolean
}
