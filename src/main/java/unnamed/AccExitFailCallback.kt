/*
 * Builds a no-argument callback that reports a final-exit event to the controller, with the
 * exit-failure text from the session context's string resources, the given tag and the error
 * message.
 */
package unnamed

import app.acc.domain.ResultCode as AccErrorCode
import com.jy.acc.sdk.R

class AccExitFailCallback(
    private val controller: AccController,
    private val tag: String,
    private val errorMessage: String?
) : Function0<Unit> {

    override fun invoke() {
        val code = AccErrorCode.AccFinalExited.value
        // With no session or no context the message is null, and the event is still sent.
        val msg = controller.getAccUtility()
            ?.context
            ?.getString(R.string.msg_api_fail_exit)

        controller.notifyAccEvent(
            code,
            msg,
            null,
            tag,
            errorMessage
        )
    }
}
