/*
 * Stateless singleton that posts MsgShowLjbHostAdTips through the events post helper each time it
 * runs.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import functions.NoArgFunction
import events.MsgOperationEvent
import events.post

object PostOperationEventAction : NoArgFunction<kotlin.Unit> {
    override fun invoke() {
        post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
    }
}
