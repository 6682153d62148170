/*
 * A no-op callback for a RecShapeTextView that ignores the view it receives.
 */
package ui.ljbBoxAccDetails

import com.cy.necessaryview.shapeview.RecShapeTextView

object RecShapeTextViewListener : (RecShapeTextView) -> Unit {
    override fun invoke(it: RecShapeTextView) {
    }
}
