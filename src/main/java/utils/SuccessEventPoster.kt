/*
 * Posts the node-select close event only when the passed flag is true.
 */
package utils

import events.MsgOperationEvent
import events.post

internal object SuccessEventPoster : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            post(MsgOperationEvent(MsgOperationEvent.MsgNodeSelectCloseEvent))
        }
    }
}
