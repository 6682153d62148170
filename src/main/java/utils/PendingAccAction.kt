package utils

import events.SwitchAccEvent
import models.SwitchMobileAccBean
import org.greenrobot.eventbus.EventBus

/**
 * The game-library tap that switches acceleration to the tapped game, run once the current
 * acceleration is settled; accGameIdBeforeStopping is the game that was stopped for it, or null.
 * The game becomes the phone acceleration's game (the 手机加速 page shows it); the library's
 * pages close on the event.
 */
class PendingAccAction(
    private val switchMobileAccBean: SwitchMobileAccBean,
    private val accGameIdBeforeStopping: Int?,
) : () -> Unit {
    override fun invoke() {
        AccManager.hotSpotAccNeedGameInfo = switchMobileAccBean
        EventBus.getDefault().post(SwitchAccEvent(switchMobileAccBean, accGameIdBeforeStopping))
    }
}
