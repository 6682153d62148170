package utils

import events.SwitchAccEvent
import models.SwitchMobileAccBean
import org.greenrobot.eventbus.EventBus

/**
 * The game-library tap that switches acceleration to the tapped game, run once the current
 * acceleration is settled; accGameIdBeforeStopping is the game that was stopped for it, or null.
 */
class PendingAccAction(
    private val switchMobileAccBean: SwitchMobileAccBean,
    private val accGameIdBeforeStopping: Int?,
) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(SwitchAccEvent(switchMobileAccBean, accGameIdBeforeStopping))
    }
}
