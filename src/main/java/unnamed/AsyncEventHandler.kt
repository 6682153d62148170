/*
 * Handles a pre-front failure event. The async-continue code resumes by checking user auth and
 * then running RunnerAction. Any other code is passed on with its message, or with a localized
 * fallback when the message is null or blank.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import app.acc.domain.ResultCode as AccErrorCode
import kotlin.text.isNullOrBlank

internal class AsyncEventHandler(
    private val owner: AccDetailStep,
    private val session: AccSessionController,
) : Function1<JyAccPreFrontFailureBean, Unit> {

    override fun invoke(f: JyAccPreFrontFailureBean) {
        if (AccErrorCode.AccAsyncContinueCallback.code == f.eventCode) {
            AccDetailStep.checkUserAuthAndContinue(owner, session, RunnerAction(owner, session))
            return
        }
        session.callWithDefaults(
            f.eventCode,
            if (f.eventMsg.isNullOrBlank()) {
                session.application?.getString(R.string.msg_game_expire_not_passed)
            } else {
                f.eventMsg
            }
        )
    }
}
