/*
 * Click handler that opens the hotspot settings through CommonUtils, using the activity captured
 * at construction rather than the tapped view.
 */
package ui.fragments.homePage.hotSpotAcc

import androidx.fragment.app.FragmentActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import utils.CommonUtils

class OpenHotspotSettingsClick(
    private val curActivity: FragmentActivity
) : (RecShapeTextView) -> Unit {
    override fun invoke(it: RecShapeTextView) {
        CommonUtils.openHotspotSettings(curActivity)
    }

}
