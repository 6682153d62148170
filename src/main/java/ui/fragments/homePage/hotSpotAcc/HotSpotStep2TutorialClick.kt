/*
 * Click handler for a text view that shows the second hotspot-step tutorial as a bottom popup
 * through CommonDialog. It picks the PsPortal step when the bound game reports isPsPortalDev() and
 * the Switch step otherwise.
 */
package ui.fragments.homePage.hotSpotAcc

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import models.SwitchMobileAccBean
import utils.CommonDialog
import widget.BottomPopupForHotConfigStepTutorial

class HotSpotStep2TutorialClick(
    private val curActivity: FragmentActivity,
    private val hotSpotAccOkGame: SwitchMobileAccBean
) : (TextView) -> Unit {
    /**
     * isPsPortalDev() is called on every click, so the step follows the game object's state at tap
     * time, not at construction.
     */
    override fun invoke(it: TextView) {
        CommonDialog.builder.show(
            BottomPopupForHotConfigStepTutorial(
                curActivity!!,
                if (hotSpotAccOkGame.isPsPortalDev()) BottomPopupForHotConfigStepTutorial.Step.PsPortalHotSpotStep2
                else BottomPopupForHotConfigStepTutorial.Step.SwitchHotSpotStep2,
            ),
            BottomPopupForHotConfigStepTutorial::class.java.name,
            true, true, isBottomPopup = true
        )
    }

}
