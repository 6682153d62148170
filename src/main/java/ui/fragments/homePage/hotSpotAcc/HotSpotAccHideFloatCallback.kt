/*
 * Clears the ScorePopupManager suppressed flag when the floating window hides, undoing
 * HotSpotAccShowFloatCallback.
 */
package ui.fragments.homePage.hotSpotAcc

import android.view.View
import utils.ScorePopupManager

object HotSpotAccHideFloatCallback : Function1<View, Unit> {
    override fun invoke(view: View) {
        ScorePopupManager.getInstance().suppressed = false
    }
}
