/*
 * Handles an acceleration request while the controller reports success and the last game id is
 * positive. If the session's game id, package name and zone flag match the controller's stored
 * state, it reports 100% progress and a game-already-accelerated event. Otherwise it records a
 * user switch-game stop reason and hands over the session info. It then reports code 15 and a
 * stop-for-switch event. It returns true when either branch runs, and false otherwise.
 */
package unnamed

import com.jy.acc.sdk.R
import app.vpn.event.DisconnectReason
import app.acc.domain.ResultCode as AccErrorCode

class GameSwitchHandler(
    private val accController: AccController,
    private val accUtility: AccSessionController
) : () -> Boolean {

    override fun invoke(): Boolean {
        var result = false
        // A null last game id counts as 0, so the handler then does nothing and returns false.
        if (accController.isControllerAccSuccess(null) && (accController.accSettings.getLastAccGameId(false) ?: 0) > 0) {
            val gid = accUtility.accInfoContext?.accGameInfo?.id
            val gpPkgName = accUtility.accInfoContext?.accGamePkgName
            val isZoneFlag = accUtility.accInfoContext?.accGameZoneFlag
            if (accController.isSameErrorState(gid, gpPkgName, isZoneFlag)) {
                accController.notifyAccProgress(
                    100,
                    accController.accSettings.getLastAccNodeInfo(false),
                    accController.accSettings.getLastAccZoneInfo(false)
                )
                accController.notifyAccEvent(
                    AccErrorCode.GameNowAccOk.value,
                    accUtility.application?.getString(R.string.msg_game_now_acc_ok),
                    null,
                    accController.accSettings.getLastAccNodeInfo(false),
                    accController.accSettings.getLastAccZoneInfo(false)
                )
            } else {
                accController.stopCause = DisconnectReason.UserSwitchGame
                accController.infoContext = accUtility.accInfoContext
                accController.notifyAccCode(15)
                accController.notifyAccEvent(
                    AccErrorCode.AccStopForSwitch.value,
                    accUtility.application?.getString(R.string.msg_acc_stop_switch),
                    null,
                    accController.accSettings.getLastAccNodeInfo(false),
                    accController.accSettings.getLastAccZoneInfo(false)
                )
            }
            result = true
        }
        return result
    }
}
