/*
 * Handles a failed pre-front check by looking at its event code. The async-continue code runs the
 * game permission check again with the same owner and controller. Any other code ends the start
 * through callWithDefaults, using the default game id and region.
 */
package unnamed

import app.acc.domain.ResultCode as AccErrorCode
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean

class AsyncContinueFailureHandler(
    private val owner: GameAccPermissionHandler,
    private val accUtility: AccSessionController
) : (JyAccPreFrontFailureBean) -> Unit {
    override fun invoke(bean: JyAccPreFrontFailureBean) {
        if (AccErrorCode.AccAsyncContinueCallback.value == bean.eventCode) {
            // 继续进行异步，再次执行一次前置检测
            GameAccPermissionHandler.checkGamePermission(owner, accUtility)
        } else {
            // A null or blank message is replaced by the localized msg_game_expire_not_passed
            // string.
            accUtility.callWithDefaults(
                bean.eventCode,
                if (bean.eventMsg.isNullOrBlank()) accUtility.application?.getString(R.string.msg_game_expire_not_passed) else bean.eventMsg,
                accUtility.defaultGameId,
                accUtility.defaultRegion
            )
        }
    }
}
