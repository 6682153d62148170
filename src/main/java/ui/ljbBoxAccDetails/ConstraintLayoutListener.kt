/*
 * A no-op ConstraintLayout callback that ignores its argument, for places that need a layout
 * handler.
 */
package ui.ljbBoxAccDetails

import androidx.constraintlayout.widget.ConstraintLayout

object ConstraintLayoutListener : (ConstraintLayout) -> Unit {
    override fun invoke(it: ConstraintLayout) {
    }
}
