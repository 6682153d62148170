/*
 * When invoked, posts a mine-tab-bar change message on the default EventBus.
 */
package utils

import events.MsgOperationEvent
import org.greenrobot.eventbus.EventBus

object PostSkinResetAction : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgChangeMineTabBar))
    }
}
