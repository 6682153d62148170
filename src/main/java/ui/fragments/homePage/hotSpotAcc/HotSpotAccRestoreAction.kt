/*
 * Restores the hotspot page after a stop. It shows the waiting and accelerate page if acceleration
 * restarted, or the home page otherwise.
 */
package ui.fragments.homePage.hotSpotAcc

import utils.AccManager

internal class HotSpotAccRestoreAction(
    private val fragment: HotSpotAccFragment
) : Function0<Unit> {
    override fun invoke() {
        // Because it can run after a delay, the action exits if the fragment is no longer added.
        if (!fragment.isAdded) return
        if (AccManager.getInstance().isHotSpotAccelerating()) {
            fragment.changeHotSpotAccWaitingState()
            fragment.hotSpotChangToAcceleratePage()
        } else {
            fragment.restoreHotSpotHomeIfNeeded()
        }
    }
}
