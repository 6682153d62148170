/*
 * Drives the installed-app scan and matches installed packages against a game list fetched from
 * the server. scanInstalledApps asks for the installed-apps permission when needed. Whether the
 * user grants or denies it, it then runs a step that starts a pooled scan and queryGameList side
 * by side. The shared state blocks repeat runs: only 0 or -1 let a new run start. The scan stores
 * local packages and counts down App.globals.appLoadLatch, while the list request's worker waits
 * on that latch, matches the two lists and posts a GameListSuccessEvent through EventBus.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester

import dbflow.GameDataBase

import app.threadpool.PoolRunnable

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

import models.BeanAppPackageData
import models.GameListSuccessEvent
import models.ScanInstallAppResult

import net.NetService

import org.greenrobot.eventbus.EventBus

import ui.smallTool.AppAccelerateListViewModel

import widget.PermissionDesPopup

object InstalledAppsPermissionHelper {

    /**
     * Run state shared by scanInstalledApps and queryGameList: 0 at start, 1 once a run begins, 2
     * after a non-empty game list, and -1 after a failed request or an empty list.
     */
    var state = 0

    /**
     * Fetches the game list; each callback path ends by assigning
     * AppAccelerateListViewModel.gameListSuccessEvent, and the failure and empty paths post an
     * empty event right away.
     */
    private fun queryGameList() {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return retrofitService.get("/api/common_bll/v1/game/special_group/ANDROID_CONSOLE_PLATFORM_APP/game_list", mapOf()
                )
            }
        }, null, false, false, true, null, null, object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val jsonData = JsonUtil.parseJsonObject(data)
                val typeToken = object : TypeToken<ArrayList<GameDataBase>>() {}
                // Only the "games" field is deserialized; a missing field or unparsable body gives
                // null and falls into the empty branch below.
                val listData: ArrayList<GameDataBase>? = JsonUtil.fromJson(if (jsonData != null && jsonData.has("games")) jsonData.optString("games") else null, typeToken)
                if (listData != null && !listData.isNullOrEmpty()) {
                    // State 2 makes every later scanInstalledApps call skip both the scan and this
                    // request.
                    state = 2
                    AppUtils.helpers.setServiceAppPackage(listData)
                    // Matches the server game list against the locally installed packages once the scan has finished
                    object : PoolRunnable() {
                        override fun run() {
                            try {
                                // Blocks this pooled thread until the scan counts the latch down,
                                // so getLocalAppPackage is filled; scanInstalledApps replaces the
                                // latch before calling queryGameList, so this waits for the
                                // current run's scan.
                                App.globals.appLoadLatch.await()
                                val localPackages = AppUtils.helpers.getLocalAppPackage().datas
                                // The event is rebuilt empty before matching, so results from an
                                // earlier run are not mixed in.
                                AppAccelerateListViewModel.gameListSuccessEvent = GameListSuccessEvent(ArrayList())
                                for (gameInfo in listData) {
                                    for (localPackageData in localPackages) {
                                        // A game matches when its app_name, or any entry of
                                        // other_package_name_list, matches a local package;
                                        // app_name is then overwritten with the local package
                                        // name, which changes the list object passed to
                                        // setServiceAppPackage.
                                        if (AppUtils.helpers.isPackageMatch(localPackageData.packageName, gameInfo.app_name
                                                        ?: "")) {
                                            gameInfo.app_name = localPackageData.packageName
                                            AppAccelerateListViewModel.gameListSuccessEvent?.installedGameList?.add(gameInfo)
                                        } else {
                                            val otherPackageNames = gameInfo.other_package_name_list
                                            if (otherPackageNames != null) {
                                                for (otherPackageData in otherPackageNames) {
                                                    if (AppUtils.helpers.isPackageMatch(localPackageData.packageName, otherPackageData)) {
                                                        gameInfo.app_name = localPackageData.packageName
                                                        AppAccelerateListViewModel.gameListSuccessEvent?.installedGameList?.add(gameInfo)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                EventBus.getDefault().post(AppAccelerateListViewModel.gameListSuccessEvent)
                            } catch (e: Exception) {
                                // Any exception here, including an interrupted await, is only
                                // printed, and the post above is then skipped.
                                e.printStackTrace()
                            }

                        }
                    }.start()
                } else {
                    // An empty or unparsable list sets -1, so a later scanInstalledApps call may
                    // run again.
                    state = -1
                    AppAccelerateListViewModel.gameListSuccessEvent = GameListSuccessEvent(ArrayList())
                    EventBus.getDefault().post(AppAccelerateListViewModel.gameListSuccessEvent)
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                state = -1
                AppAccelerateListViewModel.gameListSuccessEvent = GameListSuccessEvent(ArrayList())
                EventBus.getDefault().post(AppAccelerateListViewModel.gameListSuccessEvent)
                return false
            }
        })
    }

    /**
     * Shows an explanation popup for the requested permissions and returns it so the caller can
     * dismiss it later; returns null when all are granted or when the do-not-ask-again flag was
     * saved in Hawk by scanInstalledApps.
     */
    fun showPermissionPopup(context: Context, permissionNames: List<String>): BasePopupView? {
        if (XXPermissions.isGranted(context, permissionNames)
                || Hawk.get("KeyDoNotAskAgainInstalledApps", false)) {
            return null
        }

        var title = ""
        var des = ""
        // Only the installed-apps permission sets text; for any other name title and des stay
        // blank, and with several recognised names the last one wins.
        for (permission in permissionNames) {
            when {
                "com.android.permission.GET_INSTALLED_APPS" == permission -> {
                    title = "读取应用列表权限使用说明"
                    des = "根据您的应用列表为您提供相应的游戏加速服务"
                }
            }
        }

        val popup = XPopup.Builder(context)
                .V(true)
                .n0(200)
                .asCustom(PermissionDesPopup(context, title, des, R.drawable.permission_app_list))
        return popup.show()
    }

    /**
     * Matches one package against the stored server list, using the same app_name /
     * other_package_name_list rule as queryGameList. It passes the matches, possibly empty, to
     * callBack on the calling thread, and matched entries get app_name rewritten to packageName.
     */
    fun findGamesByPackage(packageName: String, callBack: (List<GameDataBase>) -> Unit) {
        var list = ArrayList<GameDataBase>()
        val serviceApps = AppUtils.helpers.getServiceAppPackage().datas
        for (gameInfo in serviceApps) {
            if (AppUtils.helpers.isPackageMatch(packageName, gameInfo.app_name
                            ?: "")) {
                gameInfo.app_name = packageName
                list.add(gameInfo)
            } else {
                val otherPackageNames = gameInfo.other_package_name_list
                if (otherPackageNames != null) {
                    for (otherPackageData in otherPackageNames) {
                        if (AppUtils.helpers.isPackageMatch(packageName, otherPackageData)) {
                            gameInfo.app_name = packageName
                            list.add(gameInfo)
                        }
                    }
                }
            }
        }
        callBack(list)
    }

    fun scanInstalledApps(packageManager: PackageManager) {
        // With no top activity nothing happens: no permission request, scan or list request.
        val context = WeakReference(ActivityUtils.getTopActivity()).get()
        if (context != null) {
            // Step that runs after the permission flow; the state check keeps a running run (1) or
            // a finished one (2) from starting again.
            val next: () -> Unit = {
                if (1 != state && 2 != state) {
                    state = 1
                    // A fresh latch is made before both tasks start, so the list worker waits for
                    // this run's scan and not for a latch already released.
                    App.globals.appLoadLatch = CountDownLatch(1)
                    object : PoolRunnable() {
                        override fun run() {
                            AppUtils.helpers.scanInstalledApps(packageManager, object : ScanInstallAppResult {
                                override fun onScanInstallAppResult(data: List<BeanAppPackageData>) {
                                    AppUtils.helpers.logLongMessage("扫描相关 onScanInstallAppResult onScanInstallAppResult $data")
                                    // When the scan returns no packages, the data from
                                    // ensureServiceAppLoaded is stored instead; each branch counts
                                    // the latch down after storing, which releases the waiting
                                    // match thread.
                                    if (data.isEmpty()) {
                                        AppUtils.helpers.ensureServiceAppLoaded(object : ScanInstallAppResult {
                                            override fun onScanInstallAppResult(data: List<BeanAppPackageData>) {
                                                AppUtils.helpers.logLongMessage("扫描相关 noPermissionScanInstallApp onScanInstallAppResult $data")
                                                AppUtils.helpers.setLocalAppPackage(data.toMutableList())
                                                App.globals.appLoadLatch.countDown()
                                            }
                                        })
                                    } else {
                                        AppUtils.helpers.setLocalAppPackage(data.toMutableList())
                                        App.globals.appLoadLatch.countDown()
                                    }
                                }
                            })
                        }
                    }.start()
                    // Runs alongside the scan; its matching thread waits on the latch.
                    queryGameList()
                }
            }
            // Without the permission, the explanation popup is shown next to the XXPermissions
            // request and is dismissed in whichever callback fires.
            if (!XXPermissions.isGranted(context, "com.android.permission.GET_INSTALLED_APPS")) {
                val popup = showPermissionPopup(context = context, permissionNames = listOf("com.android.permission.GET_INSTALLED_APPS"))
                XXPermissions.with(ActivityUtils.getTopActivity()).permission("com.android.permission.GET_INSTALLED_APPS").interceptor(object : IPermissionInterceptor {
                    override fun deniedPermissionRequest(activity: Activity, allPermissions: MutableList<String>, deniedPermissions: MutableList<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?) {
                        AppUtils.helpers.logLongMessage("TabAccLog-->checkQueryAllPackages-->deniedPermissionRequest-->doNotAskAgain: $doNotAskAgain")
                        AppUtils.helpers.logLongMessage("TabAccLog-->checkQueryAllPackages-->doNotAskAgain refreshData")
                        if (doNotAskAgain) {
                            // Saving this flag makes later showPermissionPopup calls return null
                            // instead of showing the explanation again.
                            Hawk.put("KeyDoNotAskAgainInstalledApps", true)
                        }
                        // A denial still invokes next, so the scan and list request run either
                        // way.
                        next.invoke()
                        popup?.dismiss()
                    }
                }).request { _, allGranted ->
                    AppUtils.helpers.logLongMessage("TabAccLog-->checkQueryAllPackages-->allGranted: $allGranted")
                    AppUtils.helpers.logLongMessage("TabAccLog-->checkQueryAllPackages allGranted-->refreshData")
                    // Invoked whatever allGranted is.
                    next.invoke()
                    popup?.dismiss()
                }
            } else {
                next.invoke()
            }
        }
    }
}
