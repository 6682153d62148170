/*
 * Runs the game-start stage of the acceleration preparation steps. It moves the current game info
 * into the last-game slot of the runtime store and writes the new info that AccHelper builds. Then
 * it checks three cases in order: a pending switch, missing game info and missing zone info. Each
 * of these ends the step with an error through callWithDefaults and does not proceed. Otherwise it
 * fills defaults and saves the last game info. Then it either only reports that the game is
 * starting, or passes control to the next step.
 */
package unnamed

import app.acc.domain.ResultCode as AccErrorCode
import com.jy.acc.sdk.R

internal class GameStartStep : PrepareAccStep() {

    override fun handle(utility: AccSessionController) {
        val rs = utility.getRuntimeStore()
        val gameContext = utility.accInfoContext
        // The old current value is copied before it is overwritten. Swapping these two writes
        // would store the new info as the last one.
        rs.putString("lastAccGameInfo", "lastPureAccGameInfo",
            rs.getString("curNewAccGameInfo", "curNewPureAccGameInfo"))
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        val helper = AccHelper.instance!!
        rs.putString("curNewAccGameInfo", "curNewPureAccGameInfo",
            helper.buildGameInfo(gameContext))

        // Reports stage code 5 for the requested package and zone before any check runs.
        utility.invokeLogCallback(5, utility.accInfoContext?.accGamePkgName,
            utility.accInfoContext?.accGameZoneFlag)

        // A pending switch reports code 20 with the default game id and region, not the requested
        // ones, then stops with GameWaitSwitching.
        if (utility.callbacks?.hasWaitingSwitch?.invoke() == true) {
            utility.invokeLogCallback(20, utility.defaultGameId, utility.defaultRegion)
            utility.callWithDefaults(AccErrorCode.GameWaitSwitching.value,
                utility.application?.getString(R.string.msg_game_wait_switching),
                utility.accInfoContext?.accGamePkgName,
                utility.accInfoContext?.accGameZoneFlag)
            return
        }

        // Missing game info gives GameInfoDataFail. Missing zone info, checked next, gives
        // GameInfoDataNull. Both return without calling proceed.
        if (gameContext?.accGameInfo == null) {
            utility.callWithDefaults(AccErrorCode.GameInfoDataFail.value,
                utility.application?.getString(R.string.msg_game_info_fail),
                utility.accInfoContext?.accGamePkgName,
                utility.accInfoContext?.accGameZoneFlag)
            return
        }

        if (gameContext?.accZoneInfo == null) {
            utility.callWithDefaults(AccErrorCode.GameInfoDataNull.value,
                utility.application?.getString(R.string.msg_game_info_null),
                utility.accInfoContext?.accGamePkgName,
                utility.accInfoContext?.accGameZoneFlag)
            return
        }

        // A null or blank package name in the game info falls back to the requested package from
        // the context.
        if (gameContext?.accGameInfo?.package_name.isNullOrBlank()) {
            gameContext?.accGameInfo?.package_name = utility.accInfoContext?.accGamePkgName
        }
        // A null exclusive-node flag becomes false, so later reads see a definite value. A value
        // already set is kept.
        if (gameContext != null && gameContext.isUseExclusiveNode == null) {
            gameContext.isUseExclusiveNode = false
        }

        val store = utility.getRuntimeStore()
        val ctx = utility.accInfoContext
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        val saveHelper = AccHelper.instance!!
        // The cache key is picked from two names by the runtime store. LastGameInfoSaver gets the
        // same store and context.
        saveHelper.saveGameInfo(
            store.pickKey("cacheQyAccLastGameInfo", "cachePureAccLastGameInfo"), false,
            LastGameInfoSaver(store, ctx)
        )

        // On this branch the step only reports and never calls proceed. sameGame needs both
        // package and zone to match the defaults. For example, the same package with a different
        // zone flag gives GameWaitStarting.
        if (utility.checkCallbackEnabled()) {
            val sameGame = utility.defaultGameId == utility.accInfoContext?.accGamePkgName &&
                    utility.defaultRegion == utility.accInfoContext?.accGameZoneFlag
            val vpnStage = utility.callbacks?.isVpnStage?.invoke() == true
            // Stage code 60 is used during the VPN stage, 30 otherwise.
            val level = if (vpnStage) 60 else 30
            utility.invokeLogCallback(level, utility.accInfoContext?.accGamePkgName,
                utility.accInfoContext?.accGameZoneFlag)

            val errCode = (if (sameGame) AccErrorCode.GameNowStarting else AccErrorCode.GameWaitStarting).value
            val msg = if (sameGame) R.string.msg_game_now_starting else R.string.msg_game_wait_starting
            utility.callWithDefaults(errCode, utility.application?.getString(msg),
                utility.accInfoContext?.accGamePkgName,
                utility.accInfoContext?.accGameZoneFlag)
        } else if (utility.callbacks?.handleExistingAcceleration?.invoke() != true) {
            // The next step runs when handleExistingAcceleration is missing or returns anything
            // but true.
            proceed(utility)
        }
    }
}
