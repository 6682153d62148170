/*
 * Handles the response that loads the member's game account data. Each of these cases ends in
 * callWithDefaults with its own error code and message: a blank body, an invalid body, a body
 * without crypto_pwd, or a decrypted password that is blank. Only a non-blank password reaches
 * owner.proceed, and member_name is copied first when present. On a transport error the callback
 * logs it, then reports a load failure unless the session's boolean callback takes the error.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.utils.AccLogger
import app.acc.domain.ResultCode as AccErrorCode
import org.json.JSONObject

internal class UserDataLoadCallback(
    private val owner: AccountDetailHandler,
    private val session: AccSessionController,
) : ResponseHandler {

    override fun onResponse(response: String?) {
        val jsonObj = if (response.isNullOrBlank()) null
        else {
            try {
                JSONObject(response)
            } catch (e: Exception) {
                ExceptionReporter.report(e)
                e.printStackTrace()
                null
            }
        }
        if (jsonObj == null) {
            session.callWithDefaults(
                AccErrorCode.GameUserDataNull.code,
                session.application?.getString(R.string.msg_game_user_null),
                session.defaultGameId, session.defaultRegion
            )
        } else if (jsonObj.has("crypto_pwd")) {
            val md5 = Md5Utils.lazyInstance.value
            // The key is the MD5 hex of the user's uid cut to its first 16 characters; a shorter
            // hex string is used unchanged.
            val allKey = Md5Utils.toMd5Hex(session.userInfo.uid.orEmpty().toByteArray())
                .let { key ->
                    if (key.isNullOrBlank()) ""
                    else if (key.length > 16) {
                        key.substring(0, 16)
                    } else key
                }
            // The hex field is uppercased before it is decoded. Spaces and NUL characters are
            // removed from the decrypted text, so a result made only of those counts as blank in
            // the check below.
            session.userInfo.member_pwd =
                DesCipherUtil.cipherLazy.value.decrypt(
                    allKey,
                    AccFileStore.instance!!.decodeHex(jsonObj.getString("crypto_pwd").uppercase())
                )?.replace(" ", "")
                    ?.replace("\u0000", "")
            if (session.userInfo.member_pwd.isNullOrBlank()) {
                session.callWithDefaults(
                    AccErrorCode.GameUserDataErr.code,
                    session.application?.getString(R.string.msg_game_user_err),
                    session.defaultGameId, session.defaultRegion
                )
            } else {
                if (jsonObj.has("member_name")) {
                    session.userInfo.member_name = jsonObj.getString("member_name")
                }
                owner.proceed(session)
            }
        } else {
            session.callWithDefaults(
                AccErrorCode.GameUserDataEmpty.code,
                session.application?.getString(R.string.msg_game_user_empty),
                session.defaultGameId, session.defaultRegion
            )
        }
    }

    override fun onError(code: Int, msgCode: Int, msgBody: String?): Boolean {
        val logger = AccLogger.instance!!
        logger.writeLog(
            ErrorLogMessageBuilder.formatLog(
                logger, "=====load====user====err=>(",
                msgCode, ')', msgBody
            ),
            false
        )
        // invokeBoolCallback gets the error first, and the fallback report is sent only when it
        // returns false. The method returns false in both branches.
        return if (!session.invokeBoolCallback(msgCode, msgBody)) {
            session.callWithDefaults(
                AccErrorCode.GameUserDataFail.code,
                session.application?.getString(R.string.msg_game_user_fail),
                session.defaultGameId, session.defaultRegion
            )
            false
        } else false
    }
}
