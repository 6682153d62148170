/*
 * Parses a response body as JSON and checks its "game_acct_permission" field. Only the value "1"
 * passes the parsed object to successHandler. A blank or unparsable body, a missing field, any
 * other value, or a request error instead reports its own ResultCode, a localized message, the
 * game id and the zone id through AccSessionController.callWithDefaults. Each message comes from
 * application?.getString, so it is null when no application is set.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode
import org.json.JSONObject

class GameExpireLoadCallback(private val successHandler: Function1<JSONObject, Unit>, private val accUtility: AccSessionController) : ResponseHandler {
    override fun onResponse(extra: String?) {
        // A null, blank or unparsable body all end up as null and share the GameExpireDataNull
        // report below. Parse exceptions also go to CrashReporter.
        val jsonObject =
            if (extra == null || extra.isBlank()) null
            else try {
                JSONObject(extra)
            } catch (e: Exception) {
                CrashReporter.report(e)
                e.printStackTrace()
                null
            }
        if (jsonObject == null) {
            AccSessionController.callWithDefaults(
                accUtility,
                ResultCode.GameExpireDataNull.getValue(),
                accUtility.application?.getString(R.string.msg_game_expire_null),
                accUtility.gameId,
                accUtility.zoneId
            )
            return
        }
        // has() separates an absent key, reported as GameExpireDataEmpty, from a present key with
        // a wrong value, which falls through to GameAccPerExpire.
        if (!jsonObject.has("game_acct_permission")) {
            AccSessionController.callWithDefaults(
                accUtility,
                ResultCode.GameExpireDataEmpty.getValue(),
                accUtility.application?.getString(R.string.msg_game_expire_empty),
                accUtility.gameId,
                accUtility.zoneId
            )
            return
        }
        // optString turns a JSON number 1 into "1", so both the string and the numeric form pass.
        // Values such as "01" or true do not.
        if ("1" == jsonObject.optString("game_acct_permission")) {
            successHandler.invoke(jsonObject)
        } else {
            AccSessionController.callWithDefaults(
                accUtility,
                ResultCode.GameAccPerExpire.getValue(),
                accUtility.application?.getString(R.string.msg_game_acc_per_expire),
                accUtility.gameId,
                accUtility.zoneId
            )
        }
    }

    override fun onError(
        postType: Int,
        code: Int,
        msg: String?
    ): Boolean {
        // Creates and stores the shared AccLogManager on first use.
        val logger = AccLogManager.instance ?: AccLogManager()
        AccLogManager.instance = logger
        logger.writeLog(
            ErrorLogMessageBuilder.formatLog(logger, "=====load====expire====err=>(", code, ')', msg), false)
        // When invokeBoolCallback returns true, the error counts as handled and the
        // GameExpireDataFail report is skipped. Both paths return false.
        if (accUtility.invokeBoolCallback(code, msg)) {
            return false
        }
        AccSessionController.callWithDefaults(
            accUtility,
            ResultCode.GameExpireDataFail.getValue(),
            accUtility.application?.getString(R.string.msg_game_expire_fail),
            accUtility.gameId,
            accUtility.zoneId
        )
        return false
    }
}
