/*
 * Matches installed games against the full game catalogue on a background pool and hands the
 * matched game ids to a callback. executeScan logs both list sizes and submits
 * checkMatchPackageNames to the scan utility's thread pool. That method compares each catalogue
 * entry's main and alternate package names with every local package and collects unique ids. It
 * then posts notifyMatchedGames to the main looper, which passes a comma-joined id string, or null
 * when nothing matched.
 */
package unnamed

import android.os.Handler
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccAllGameListBean
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccScanGameUtils
import functions.NoArgFunction

class GameScanTask(
    val scanUtils: JyAccScanGameUtils,
    val allGameList: List<JyAccAllGameListBean.GamePackage>,
    val localGameList: List<JyAccGameInfoBean>,
    localGamesCallBack: MatchPackageLoader
) : NoArgFunction<Any> {
    /**
     * The loader passed to the constructor is kept as a plain String?-to-Unit function, which is
     * all the companion methods need.
     */
    val localGamesCallBack: Function1<String?, Unit> = localGamesCallBack

    fun executeScan() {
        val allSize = allGameList.size
        val localSize = localGameList.size
        AccLogManager.instance.writeLog("JyAccScanGameUtils checkMatchPackageName threadPool:${scanUtils.threadPool} allGameList:${allSize}款 localGameList:${localSize}款", false)
        // If the pool is null the scan never runs and the callback is never invoked.
        scanUtils.threadPool?.execute {
            checkMatchPackageNames(allGameList, localGamesCallBack, localGameList, scanUtils)
        }
    }

    override fun invoke(): Any {
        executeScan()
        return Unit
    }

    companion object {
        fun checkMatchPackageNames(allGameList: List<JyAccAllGameListBean.GamePackage>, localGamesCallBack: Function1<String?, Unit>, localGameList: List<JyAccGameInfoBean>, scanUtils: JyAccScanGameUtils) {
            val matchGameIdList = ArrayList<String>()
            try {
                for (gamePackage in allGameList) {
                    val gameId = gamePackage.game_id.toString()
                    for (localGame in localGameList) {
                        if (JyAccScanGameUtils.checkMatchPackageNameCore(scanUtils, localGame.package_name, gamePackage.package_name)) {
                            if (!matchGameIdList.contains(gameId)) {
                                matchGameIdList.add(gameId)
                            }
                            // A main-name match skips the alternate names for this local game; the
                            // contains checks stop duplicate ids when several local games match
                            // the same catalogue entry.
                            continue
                        }
                        val otherPackageNameList = gamePackage.other_package_name_list
                        if (otherPackageNameList != null) {
                            for (otherPackageName in otherPackageNameList) {
                                if (JyAccScanGameUtils.checkMatchPackageNameCore(scanUtils, localGame.package_name, otherPackageName)) {
                                    if (!matchGameIdList.contains(gameId)) {
                                        matchGameIdList.add(gameId)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception ends the loops, but the ids gathered so far are still delivered.
                AccLogManager.instance.writeLog("JyAccScanGameUtils checkMatchPackageName error:" + (e.message ?: e.toString()), false)
            }

            val sdk = JYAccSDK.getInstance()
            val mainLooper = sdk?.application?.mainLooper
            if (mainLooper != null) {
                Handler(mainLooper).post {
                    notifyMatchedGames(localGamesCallBack, matchGameIdList)
                }
            } else {
                AccLogManager.instance.writeLog("JyAccScanGameUtils checkMatchPackageName mainLooper null", false)
                // Without a main looper the callback runs on the pool thread with null, dropping
                // any matches found.
                localGamesCallBack.invoke(null)
            }
        }

        fun notifyMatchedGames(localGamesCallBack: Function1<String?, Unit>, matchGameIdList: ArrayList<String>) {
            // Example: ids 12 and 40 become "12,40"; an empty list becomes null.
            val matchGameIdListStr = if (matchGameIdList.isEmpty()) {
                null
            } else {
                matchGameIdList.joinToString(",")
            }
            localGamesCallBack.invoke(matchGameIdListStr)
        }
    }
}
