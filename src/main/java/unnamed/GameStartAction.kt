/*
 * Pre-acceleration check that runs before the pipeline proceeds. A missing game info reports
 * GameInfoDataFail and a missing zone info reports GameInfoDataNull, and each stops the check.
 * After that it cancels the remote GeoIP download, fills in a blank game package name from the
 * context, and loads cached last game info through LastGameInfoSaver. When the callback check
 * passes, it only reports a starting status and does not proceed. Otherwise the PrepareAccStep
 * continues, unless handleExistingAcceleration returns true.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.R
import app.acc.domain.ResultCode

/**
 * 预加速检查游戏信息和区服信息
 */
class GameStartAction(
    private val accUtility: AccSessionController,
    private val sessionHolder: PrepareAccStep
) : () -> Unit {
    override fun invoke() {

        if (accUtility.accInfoContext?.accGameInfo == null) {
            accUtility.callWithDefaults(
                code = ResultCode.GameInfoDataFail.value,
                reason = accUtility.application?.getString(R.string.msg_game_info_fail),
                gameId = accUtility.accInfoContext?.accGamePkgName,
                region = accUtility.accInfoContext?.accGameZoneFlag
            )
            return
        } else if (accUtility.accInfoContext?.accZoneInfo == null) {
            accUtility.callWithDefaults(
                code = ResultCode.GameInfoDataNull.value,
                reason = accUtility.application?.getString(R.string.msg_game_info_null),
                gameId = accUtility.accInfoContext?.accGamePkgName,
                region = accUtility.accInfoContext?.accGameZoneFlag
            )
            return
        }
        JYAccSDK.instance?.cancelRemoteGeoIpDownload()
        //主动生成 packageName
        if (accUtility.accInfoContext?.accGameInfo?.package_name.isNullOrBlank()) {
            // Falls back to the context's game package name, so later stages can rely on
            // package_name being set.
            accUtility.accInfoContext?.accGameInfo?.package_name = accUtility.accInfoContext?.accGamePkgName
        }

        val runtimeStore = accUtility.runtimeStore
        // The cache key is one of the two names chosen by runtimeStore.pickKey, and the result is
        // written back through LastGameInfoSaver.
        AccHelper.getInstance().loadCachedInfo(
            runtimeStore.pickKey("cacheQyAccLastGameInfo", "cachePureAccLastGameInfo"), false, unnamed.LastGameInfoSaver(runtimeStore, accUtility.accInfoContext)
        )

        if (accUtility.checkCallbackEnabled()) {
            // This counts as a reconnect only when both the game id and the region match the
            // stored defaults. A region change for the same game is a fresh start.
            val isReConnect = accUtility.defaultGameId == accUtility.accInfoContext?.accGamePkgName && accUtility.defaultRegion == accUtility.accInfoContext?.accGameZoneFlag

            // The log delay is 60 during the VPN stage and 30 otherwise, including when the
            // callback is missing.
            val logDelayNum = if (accUtility.callbacks?.isVpnStage?.invoke() == true) {
                60
            } else {
                30
            }

            accUtility.invokeLogCallback(logDelayNum, accUtility.accInfoContext?.accGamePkgName, accUtility.accInfoContext?.accGameZoneFlag)

            accUtility.callWithDefaults(
                code = if (isReConnect) ResultCode.GameNowStarting.value else ResultCode.GameWaitStarting.value,
                reason = if (isReConnect) accUtility.application?.getString(R.string.msg_game_now_starting) else accUtility.application?.getString(R.string.msg_game_wait_starting),
                gameId = accUtility.accInfoContext?.accGamePkgName,
                region = accUtility.accInfoContext?.accGameZoneFlag
            )
        } else if (accUtility.callbacks?.handleExistingAcceleration?.invoke() != true) {
            sessionHolder.proceed(accUtility)
        }
    }
}
