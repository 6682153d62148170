/*
 * Handles the user-info response by parsing it and decrypting crypto_pwd into the shared userInfo.
 * It copies member_name, then hands control to loader.handle. Each failure stage reports its own
 * code: GameUserDataNull for a missing or malformed body, GameUserDataEmpty when there is no
 * crypto_pwd, GameUserDataErr for a blank decrypted password, and GameUserDataFail for request
 * errors.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode as AccErrorCode
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.Locale

class UserInfoCallback(
    @JvmField val loader: GameAccPermissionHandler,
    @JvmField val accUtility: AccSessionController
) : ResponseHandler {
    @Throws(JSONException::class)
    override fun onResponse(response: String?) {
        // A null or blank body and malformed JSON all become null here and share the
        // GameUserDataNull report, since parse exceptions are logged rather than rethrown.
        val jsonObject: JSONObject? = if (response.isNullOrBlank()) {
            null
        } else {
            try {
                JSONObject(response)
            } catch (ex: Exception) {
                JsonUtils.logException(ex)
                ex.printStackTrace()
                null
            }
        }
        if (jsonObject != null) {
            if (jsonObject.has("crypto_pwd")) {
                // The key is the uid hash, cut to at most 16 characters
                val keyString: String = Md5Utils
                    .toMd5Hex((accUtility.userInfo.uid ?: "").toByteArray(StandardCharsets.UTF_8))
                    ?.takeIf { it.isNotBlank() }
                    ?.let { if (it.length > 16) it.substring(0, 16) else it } ?: ""
                // AccHelper.instance is created here if it is missing, so the hex decode below has
                // an instance.
                if (AccHelper.instance == null) {
                    AccHelper.instance = AccHelper()
                }
                // crypto_pwd is uppercased before hex decoding, e.g. "a1ff" becomes "A1FF". Every
                // space and NUL character is then stripped from the decrypted text, including any
                // inside the password.
                accUtility.userInfo.member_pwd = DesCipherUtil.cipherLazy.value
                    .decrypt(
                        keyString,
                        AccHelper.instance!!.hexToBytes(jsonObject.getString("crypto_pwd").uppercase(Locale.ROOT))
                    )?.replace(" ", "")
                    ?.replace("\u0000", "")

                // A null decrypt result, or text that is blank after stripping, counts as a failed
                // decryption, and member_name is copied only when present.
                if (!accUtility.userInfo.member_pwd.isNullOrBlank()) {
                    if (jsonObject.has("member_name")) {
                        accUtility.userInfo.member_name = jsonObject.getString("member_name")
                    }

                    // member_pwd and member_name are stored on userInfo before loader.handle runs,
                    // so the next step reads them from there.
                    loader.handle(accUtility)
                } else {
                    val code = AccErrorCode.GameUserDataErr.value
                    val target = accUtility
                    val msg = accUtility.application?.getString(R.string.msg_game_user_err)
                    val gameId = accUtility.defaultGameId
                    val region = accUtility.defaultRegion
                    target.callWithDefaults(code, msg, gameId, region)
                }
            } else {
                val code = AccErrorCode.GameUserDataEmpty.value
                val target = accUtility
                val msg = accUtility.application?.getString(R.string.msg_game_user_empty)
                val gameId = accUtility.defaultGameId
                val region = accUtility.defaultRegion
                target.callWithDefaults(code, msg, gameId, region)
            }
        } else {
            val code = AccErrorCode.GameUserDataNull.value
            val target = accUtility
            val msg = accUtility.application?.getString(R.string.msg_game_user_null)
            val gameId = accUtility.defaultGameId
            val region = accUtility.defaultRegion
            target.callWithDefaults(code, msg, gameId, region)
        }
    }

    override fun onError(errorType: Int, errorCode: Int, errorMsg: String?): Boolean {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        AccLogManager.instance!!
            .writeLog("=====load====user====err=>($errorCode)$errorMsg", false)
        // Both branches return false, and a true result from invokeBoolCallback only suppresses
        // the GameUserDataFail report.
        if (accUtility.invokeBoolCallback(errorCode, errorMsg)) {
            return false
        } else {
            val code: Int = AccErrorCode.GameUserDataFail.value
            val msg: String? = accUtility.application?.getString(R.string.msg_game_user_fail)
            val gameId: String? = accUtility.defaultGameId
            val region: String? = accUtility.defaultRegion
            accUtility.callWithDefaults(code, msg, gameId, region)
            return false
        }
    }
}
