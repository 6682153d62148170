package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode
import org.json.JSONObject

/**
 * Answer of the TV account detail request: the body becomes the session's extraJson (null when it
 * is blank or does not parse) and the game permission is then checked from it.
 */
class TvAcctDetailCallback(
    private val handler: GameAccPermissionHandler,
    private val session: AccSessionController
) : ResponseHandler {

    override fun onResponse(response: String?) {
        session.extraJson = response?.takeIf { it.isNotBlank() }?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                JsonUtils.logException(e)
                e.printStackTrace()
                null
            }
        }
        if (session.extraJson == null) {
            session.callWithDefaults(
                ResultCode.GameExpireDataNull.value,
                session.application?.getString(R.string.msg_game_expire_null),
                session.defaultGameId,
                session.defaultRegion
            )
            return
        }
        GameAccPermissionHandler.checkGamePermission(handler, session)
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        AccLogManager.getInstance().writeLog(
            ErrorLogMessageBuilder.formatLog(AccLogManager.getInstance(), "=====load====tv acct detail====err=>(", statusCode, ')', errorMsg),
            false
        )
        // If the session's bool callback takes the error, no failure result is sent.
        if (session.invokeBoolCallback(statusCode, errorMsg)) return false
        session.callWithDefaults(
            ResultCode.GameExpireDataFail.value,
            session.application?.getString(R.string.msg_game_expire_fail),
            session.defaultGameId,
            session.defaultRegion
        )
        return false
    }
}
