/*
 * Click handler that clears the stored acceleration time for the shown game, opens the score popup
 * over the top activity, then logs a help-click event.
 */
package ui.fragments.homePage.hotSpotAcc

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import utils.AppUtils
import utils.ScorePopupManager

class HotScoringFlagHelpClick(
    private val curShowGameId: Int?,
    private val fragment: HotSpotAccFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        ScorePopupManager.getInstance().clearGameAccTime(curShowGameId)
        ScorePopupManager.getInstance()
            .showScorePopup(ActivityUtils.getTopActivity(), false)
        AppUtils.helpers.onEvent(fragment.activity, "accmppage_help_click")
    }

}
