/*
 * Deferred task that notifies the controller of the final-exit event, passing the stored report
 * object and the two API strings unchanged; the message is null when the controller has no current
 * state or application.
 */
package unnamed

import com.jy.acc.sdk.R
import app.acc.domain.ResultCode as AccErrorCode
import functions.NoArgFunction

/**
 * Notifies the final exit when an API fails.
 */
internal class ApiFailExitTask(
    private val controller: AccController,
    private val apiErrorCodeOrTag: String?,
    private val apiMsgOrTimeCost: String?,
    private val reportInfoObj: Any?
) : NoArgFunction<Any> {
    override fun invoke() {
        controller.notifyAccEvent(
            AccErrorCode.AccFinalExited.value,
            controller.getCurrentState()?.application?.getString(R.string.msg_api_fail_exit),
            reportInfoObj,
            apiErrorCodeOrTag,
            apiMsgOrTimeCost
        )
    }
}
