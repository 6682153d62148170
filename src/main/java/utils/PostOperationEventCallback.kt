/*
 * Posts the outcome of a request as a MsgDiscountGiveLikeRefresh event on the default EventBus.
 * The event carries whether the request succeeded, plus the caller's success flag and id.
 */
package utils

import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import org.greenrobot.eventbus.EventBus

class PostOperationEventCallback(
        private val success:Boolean,
        private val id:Int?
) : QyNetRequester.QyNetRequesterAllCallback<String> {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgDiscountGiveLikeRefresh, true, success, id))
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgDiscountGiveLikeRefresh, false, success, id))
        // After posting the event with its first flag false, a failure always returns true.
        return true
    }
}
