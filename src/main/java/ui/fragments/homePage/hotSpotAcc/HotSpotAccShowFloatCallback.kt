/*
 * Sets the ScorePopupManager suppressed flag while the floating window is shown.
 */
package ui.fragments.homePage.hotSpotAcc

import android.view.View
import utils.ScorePopupManager

object HotSpotAccShowFloatCallback : Function1<View, Unit> {
    override fun invoke(view: View) {
        ScorePopupManager.getInstance().suppressed = true
    }
}
