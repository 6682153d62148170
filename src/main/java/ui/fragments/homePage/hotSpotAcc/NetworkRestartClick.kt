/*
 * Stateless click handler object that opens the system wireless settings screen on tap.
 */
package ui.fragments.homePage.hotSpotAcc

import com.blankj.utilcode.util.NetworkUtils
import com.cy.necessaryview.shapeview.RecShapeTextView

object NetworkRestartClick : (RecShapeTextView) -> Unit {
    override fun invoke(it: RecShapeTextView) {
        NetworkUtils.openWirelessSettings()
    }

}
