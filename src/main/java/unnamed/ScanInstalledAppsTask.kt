/*
 * Builds the list of installed games from a server game list and hands it to
 * JyAccScanGameUtils.checkAppContextThen. invoke only logs and submits the scan to
 * utils.threadPool, so the callback runs on that pool's thread. The scan checks each game's main
 * package first and falls back to its alternative names. Success reports code 0 with the list; any
 * exception reports code 4009 with a null list.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccAllGameListBean
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils

class ScanInstalledAppsTask(
    val utils: JyAccScanGameUtils,
    val allGameList: List<JyAccAllGameListBean.GamePackage>,
    val callBack: ScanNotPermissionCallback
) : () -> Unit {
    companion object {
        fun scanInstalledApps(
            gameList: List<JyAccAllGameListBean.GamePackage>,
            mgr: JyAccScanGameUtils,
            cb: ScanNotPermissionCallback
        ) {
            try {
                val gameInstalledList = ArrayList<JyAccGameInfoBean>()

                // A missing application throws here and is reported through the 4009 path like any
                // other failure.
                val context = JYAccSDK.getInstance()?.application ?: throw IllegalStateException("application not set")
                // count is the number of package names checked, not games: each main name adds one
                // and each alternative visited one more, so a game with two alternatives counts
                // three.
                var count: Int = 0
                val helper = AccHelper.getInstance()
                for (game in gameList) {
                    count++
                    val pkg = game.package_name
                    // The main package is used when it is non-blank, not in excludedPackages and
                    // installed; failing any of these, the alternatives are tried.
                    if (!pkg.isNullOrBlank() && (!mgr.excludedPackages.contains(game.package_name)) &&
                        helper.isPackageInstalled(context, game.package_name)
                    ) {
                        val gameInfo = JyAccGameInfoBean(
                            helper.getAppName(context, game.package_name),
                            game.package_name,
                            helper.getVersionName(game.package_name, context),
                            helper.getInstallTime(context, game.package_name),
                        )
                        gameInstalledList.add(gameInfo)
                    } else {
                        // Every installed, non-excluded alternative is added, so one game can add
                        // several entries: main "a" missing with "b" and "c" installed adds both.
                        // A null list adds nothing.
                        game.other_package_name_list?.forEach {
                            count++
                            if ((!it.isNullOrBlank()) && (!mgr.excludedPackages.contains(it))) {
                                if (helper.isPackageInstalled(context, it) == true) {
                                    // 闷头添加 只要是安装的 全报上来
                                    // 包含两个包名的，优先用 package_name安装了的那个，没安装就用other_package_name_list安装的
                                    val gameInfo = JyAccGameInfoBean(
                                        helper.getAppName(context, it),
                                        it,
                                        helper.getVersionName(it, context),
                                        helper.getInstallTime(context, it),
                                    )
                                    gameInstalledList.add(gameInfo)
                                }

                            }
                        }
                    }
                }
                AccLogManager.getInstance()
                    .writeLog(
                        "JyAccScanGameUtils scanInstallAppForNotPermission finish:${count}款",
                        false
                    )
                // An empty game list still reports code 0 and "OK" with an empty list.
                JyAccScanGameUtils.checkAppContextThen(
                    mgr,
                    0,
                    "OK",
                    gameInstalledList,
                    cb
                )
            } catch (ex: Exception) {
                AccLogManager.getInstance()
                    .writeLog(
                        "JyAccScanGameUtils scanInstallAppForNotPermission error:${ex.message ?: ex.toString()}",
                        false
                    )
                JyAccScanGameUtils.checkAppContextThen(
                    mgr,
                    4009,
                    "scanInstallAppForNotPermission error:${ex.message ?: ex.toString()}",
                    null,
                    cb
                )
            }
        }
    }

    override fun invoke() {
        AccLogManager.getInstance().writeLog(
            "JyAccScanGameUtils scanInstallAppForNotPermission threadPool:${utils.threadPool}",
            false
        )
        // With a null pool the scan is skipped and the callback is never invoked.
        utils.threadPool
            ?.execute {
                scanInstalledApps(allGameList,
                    utils,
                    callBack)
            }
    }
}
