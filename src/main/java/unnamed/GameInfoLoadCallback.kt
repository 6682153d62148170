/*
 * Turns the game detail response into game entries and picks the one for the session's package. It
 * then sets that game's zone, stores it in the session context and calls onReady. An empty list,
 * an entry without zone info, and a request error each end in callWithDefaults with their own
 * result code and message. So onReady runs only on the success path.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccGameDetailListBean
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.ResultCode
import functions.NoArgFunction

class GameInfoLoadCallback(
    private val accUtility: AccSessionController,
    private val sourceTag: PrepareAccStep,
    private val onReady: NoArgFunction<Any>
) : ResponseHandler {
    override fun onResponse(json: String) {
        val bean = JsonUtils.fromJson(json, JyAccGameDetailListBean::class.java, null)
        val list = bean?.convertDetailGameToQyGame()
        if (!list.isNullOrEmpty()) {
            // Falls back to the first entry when no entry's package_name equals the context's
            // package name.
            val g = list.find {
                it.package_name == accUtility.accInfoContext?.accGamePkgName
            } ?: list[0]
            if (!g.zone_info.isNullOrEmpty()) {
                // The zone is looked up by the stored zone flag, falling back to the game's
                // default zone when nothing matches.
                g.zone = g.findZoneInfoByFlag(accUtility.accInfoContext?.accGameZoneFlag) ?: g.getDefaultZoneByGame()
                // The remove-key array is only set while it is still null. It stays null when
                // isDefaultFixedZoneAccMode is false; when that is true or null, tunnel_selector
                // is removed.
                if (null == accUtility.accInfoContext?.gameConfigRemoveKeyAry) {
                    accUtility.accInfoContext?.gameConfigRemoveKeyAry = if (g.isDefaultFixedZoneAccMode() == false) null else arrayOf("tunnel_selector")
                    // The shared log manager is created on first use if none exists yet.
                    if (AccLogManager.instance == null) {
                        AccLogManager.instance = AccLogManager()
                    }
                    val logManager = AccLogManager.instance!!
                    logManager.writeLog(LogMessageBuilder.startLogMessage(logManager, "======").append(sourceTag.logName).append("==defaultHandle==>gameConfigRemoveKeyAry:").append(accUtility.accInfoContext?.gameConfigRemoveKeyAry).toString(), false)
                }
                accUtility.accInfoContext?.accGameInfoBean = g
                onReady.invoke()
            } else accUtility.callWithDefaults(ResultCode.GameInfoDataEmpty.value, accUtility.application?.getString(R.string.msg_game_info_empty), accUtility.accInfoContext?.accGamePkgName, accUtility.accInfoContext?.accGameZoneFlag)
        } else accUtility.callWithDefaults(ResultCode.GameInfoDataNull.value, accUtility.application?.getString(R.string.msg_game_info_null), accUtility.accInfoContext?.accGamePkgName, accUtility.accInfoContext?.accGameZoneFlag)
    }

    override fun onError(errType: Int, code: Int, msg: String): Boolean {
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val logManager = AccLogManager.instance!!
        logManager.writeLog(ErrorLogMessageBuilder.formatLog(logManager, "=====load===game info===err=>(", code, ')', msg), false)
        // If invokeBoolCallback returns true, the error counts as handled and no failure callback
        // follows. False is returned in both cases.
        if (accUtility.invokeBoolCallback(code, msg)) return false
        accUtility.callWithDefaults(ResultCode.GameInfoDataFail.value, accUtility.application?.getString(R.string.msg_game_info_fail), accUtility.accInfoContext?.accGamePkgName, accUtility.accInfoContext?.accGameZoneFlag)
        return false
    }
}
