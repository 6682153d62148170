/*
 * Runs the "Prepare" acceleration step. It first saves the current game info record into the
 * last-game keys and then stores a newly built one. When a switch is waiting, it stops early with
 * a GameWaitSwitching result. Otherwise it fills empty notification settings from the global
 * notify config and hands node ping data to the controller when isAccTypeTheGame() is true. In
 * external SDK mode it runs GameStartAction through a package-name lookup request, and in all
 * other modes it runs it directly.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccNotifyConfigBean
import app.acc.domain.ResultCode

/**
 * 加速步骤：准备加速 — 保存游戏信息、补全通知配置，然后拉取游戏信息并执行开始动作。
 */
open class PrepareAccStep : BaseAccStep("Prepare") {

    override fun handle(accUtility: AccContext) {
        val store = accUtility.runtimeStore()
        // The value under the curNewAccGameInfo keys is copied to the lastAccGameInfo keys before
        // it is overwritten below, so this copy must stay first.
        val svc = accUtility.accInfoContext

        // 保存上一次加速的游戏和区服信息
        store.putString("lastAccGameInfo", "lastPureAccGameInfo", store.getString("curNewAccGameInfo", "curNewPureAccGameInfo"))
        // Makes sure an AccHelper instance exists before buildAccGameInfo is called.
        if (AccHelper.instance == null) {
            AccHelper.instance = AccHelper()
        }
        store.putString("curNewAccGameInfo", "curNewPureAccGameInfo", AccHelper.buildAccGameInfo(svc))
        accUtility.invokeLogCallback(5, accUtility.accInfoContext?.accGamePkgName, accUtility.accInfoContext?.accGameZoneFlag)

        // 检查是否有等待的切换加速 — 如果有则直接返回
        val hasWaitingSwitch = accUtility.callbacks?.hasWaitingSwitch
        // A missing callback or a false result lets preparation continue; only true aborts.
        if (hasWaitingSwitch?.invoke() == true) {
            accUtility.invokeLogCallback(20, accUtility.defaultGameId, accUtility.defaultRegion)
            // Reports GameWaitSwitching with the localized message, the package name and the zone
            // flag. The return that follows skips the notification fill and the start action.
            accUtility.callWithDefaults(
                ResultCode.GameWaitSwitching.value,
                accUtility.application?.getString(R.string.msg_game_wait_switching),
                accUtility.accInfoContext?.accGamePkgName,
                accUtility.accInfoContext?.accGameZoneFlag
            )
            return
        }

        // 填充通知配置 notifyConfigBean（使用全局配置补全空字段）
        if (accUtility.accInfoContext?.accNotifyConfig == null) {
            // Creates an empty config so the fill steps below have an object to write into. If
            // accInfoContext is null, every fill step is a no-op.
            accUtility.accInfoContext?.accNotifyConfig = JyAccNotifyConfigBean()
        }
        // Text fields take the global value when they are null or empty. The click activity class
        // takes it only when null.
        if (accUtility.accInfoContext?.accNotifyConfig?.notifyGameName.isNullOrEmpty()) {
            accUtility.accInfoContext?.accNotifyConfig?.notifyGameName = accUtility.accConfig?.notifyGlobalAccConfig?.notifyGameName
        }
        if (accUtility.accInfoContext?.accNotifyConfig?.notifyGameTxtTitle.isNullOrEmpty()) {
            accUtility.accInfoContext?.accNotifyConfig?.notifyGameTxtTitle = accUtility.accConfig?.notifyGlobalAccConfig?.notifyGameTxtTitle
        }
        if (accUtility.accInfoContext?.accNotifyConfig?.notifyClickActClass == null) {
            accUtility.accInfoContext?.accNotifyConfig?.notifyClickActClass = accUtility.accConfig?.notifyGlobalAccConfig?.notifyClickActClass
        }
        if (accUtility.accInfoContext?.accNotifyConfig?.notifyClickParam.isNullOrEmpty()) {
            accUtility.accInfoContext?.accNotifyConfig?.notifyClickParam = accUtility.accConfig?.notifyGlobalAccConfig?.notifyClickParam
        }
        // Logo ids take the global value when null or negative; for example, a small logo of -1 is
        // replaced. The global value may itself be null.
        if (accUtility.accInfoContext?.accNotifyConfig?.notifyGameSmallLogo == null || accUtility.accInfoContext?.accNotifyConfig?.notifyGameSmallLogo!! < 0) {
            accUtility.accInfoContext?.accNotifyConfig?.notifyGameSmallLogo = accUtility.accConfig?.notifyGlobalAccConfig?.notifyGameSmallLogo
        }
        if (accUtility.accInfoContext?.accNotifyConfig?.notifyGameLargeLogo == null || accUtility.accInfoContext?.accNotifyConfig?.notifyGameLargeLogo!! < 0) {
            accUtility.accInfoContext?.accNotifyConfig?.notifyGameLargeLogo = accUtility.accConfig?.notifyGlobalAccConfig?.notifyGameLargeLogo
        }

        // 本游戏加速类型时，把节点测速信息交给加速控制器
        val node = accUtility.accInfoContext?.allNodePingInfoList
        // Snapshots are updated only when the ping list has entries and isAccTypeTheGame() returns
        // true.
        if (!node.isNullOrEmpty()) {
            if (accUtility.accInfoContext?.isAccTypeTheGame() == true) {
                accUtility.accController?.updateClientSnaps(accUtility.accInfoContext?.allNodePingInfoList)
            }
        }

        // 拉取游戏信息后执行开始动作；无需拉取时直接执行
        val startAction = GameStartAction(accUtility, this@PrepareAccStep)

        // In external SDK mode, the game is looked up by package name with a GET to the current
        // config's base domain. A missing devType or package name is sent as an empty string.
        // GameInfoLoadCallback receives this step and startAction.
        if (accUtility.accStatus.isSdkExternal()) {
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    "/api/open_platform/v1/game/search/by_package_name",
                    HttpMethod.Get,
                    accUtility.accStatus.currentConfig().baseDomain,
                    mapOf(
                        "app_type" to (accUtility.accConfig?.devType ?: ""),
                        "package_name" to (accUtility.accInfoContext?.accGamePkgName ?: "")
                    )
                ),
                GameInfoLoadCallback(accUtility, this@PrepareAccStep, startAction)
            )
        } else {
            // In every other mode, the start action runs right away on the current thread.
            startAction.invoke()
        }
    }
}
