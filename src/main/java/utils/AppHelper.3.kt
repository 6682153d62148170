package utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.d_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccNotifyConfigBean
import com.jy.acc.sdk.utils.JyAccConfig
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.app.secguard.NativeUtil
import com.qy.log.recorder.LogConfigs
import com.qy.log.recorder.LogRecorder
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import events.post
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.DiscountGameListModel
import models.GameLibraryMobileModel
import models.UpdateAppBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import navigator.ActivityNavigator
import net.NetService
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import ui.MainActivity
import ui.SettingLjbNetworkActivity
import ui.bind.BindPageActivity
import ui.deviceSettingManager.SettingLjbBoxActivity
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import ui.setting4pro.SettingLjb4proNetworkActivity
import widget.InstallHintDialog
import widget.ToastHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppHelper {

    /**
     * Set only after a check reports no update. It gates later checkAppVersionUpdate calls made
     * without a callback.
     */
    private var isInitGetUpdated = false

    fun initAccSdk(application: Application) {
        JYAccSDK.getInstance().init(
            application,
            JyAccConfig.JyAccBuilder().setAppId("nothing")
                .setAppType("ljb_android")
                .setDebug(false)
                .setAccProductLineType(
                    JyAccConfig.JyAccProductLineType(
                        Triple("qiyou-androidconsole", AppConstants.DeviceType.HotSpot.type, AppConstants.DeviceType.Mobile.type),
                        tool = "qiyou-androidconsoletool" to AppConstants.DeviceType.SmallTool.type          //小工具
                    )
                )
                .setInitNetSdk(false)
                .setApiUserAgent(QyNetRequester.getInstance().getCommonUserAgent() ?: "")
                .setAppVersion(d_2.C())
                .setNotifyCustomizedChannelName(d_2.j())
                .setNotifyGlobalAccConfig(JyAccNotifyConfigBean(largeIconResId = R.mipmap.ic_launcher_foreground))
                .setStopReportEventDelayTime(2000L)
                .setApiGateWayKey(AppConstants.apiGateWayKey)
                .setApiGateWaySecret(AppConstants.apiGateWaySecret)
                .setServerDomainCustom(
                    JyAccConfig.JyAccServerDomains(
                        "https://api.service.example",
                        "https://api.service.example",
                        "https://report.service.example",
                        "https://apifast.service.example"
                    )
                )
                .setUseDeviceId(DeviceUuidFactory(App.getInstance()).getDeviceUuid())
                .setApiSaasAppId("QY-ANDROID")
                .setApiSaasProLine("QY")
                .setUseExclusiveNode(true)
                .setNeedTls(true)
                .setNeedCn2(true)
                .setFiveTupleEnable(true)
                .setSoLibraryRealtimeReportUrl("/api/data_report/v1/client/game_acct_realtime_quality")
                .build(),
            object : FloatAssistant3BallDelegate.Companion.FloatBallListener() {
                override fun changeNode(serverId: String?, supportProtoList: List<String>?, cn2Limit: String?) {
                    AppUtils.logLongMessageE("TrickEventPointReport-->changeNode:数据:$serverId  $supportProtoList  $cn2Limit")
                }

                override fun proteChange(
                    adSupportProtos: List<String>?,
                    accProto: String?,
                    appPath: String?,
                    accType: String?
                ) {
                    AppUtils.logLongMessageE("===>监听到====proteChange:数据: $adSupportProtos $accProto  $appPath   $accType")
                }
            }

        )
        // Every SDK log line goes to the log recorder, and lines containing DNS_SVR_STATE are also
        // written to logcat. The catch keeps a logging failure inside this listener.
        JYAccSDK.getInstance().injectDoLogAspectListener { logText ->
            try {
                if (logText.contains("DNS_SVR_STATE")) {
                    AppUtils.logLongMessage("JYACCSDKLOG--->$logText")
                }
                LogRecorder.getInstance().append2("JYACCSDKLOG--->$logText")

            } catch (e: Exception) {
                Timber.wtf(
                    e, """
                                出现了异常情况错误
                                捕获到异常原因：${e.message}
                                捕获到异常切日志内容：$logText
                            """.trimIndent()
                )
            }
        }
        // The credential is handed over only when a user is already logged in at init time.
        if (MemberManager.isLoggedIn()) {
            JYAccSDK.getInstance().setLoginCredential(MemberManager.getLoginCredential()) { }
        }
    }

    /**
     * 初始化日志记录与上传配置
     */
    fun initLog(application: Application) {
        // 5242880 bytes is 5 × 1024 × 1024, i.e. 5 MiB per file. At most 200 files are kept, for 5
        // days.
        LogRecorder.getInstance().init(
            application,
            LogConfigs(
                false,
                false,
                true,
                maxFileCount = 200,
                maxFileSize = 5242880f,
                keepDays = 5,
                logDirName = "LjbShareLog",
                uploadHost = "https://apifast.service.example",
                uploadPath = "/api/common_bll/v1/external/all_log/action/upload",
                isEncrypt = true,
                isDeleteAfterUpload = false
            )
        )
    }

    /**
     * Runs once on first access to AppHelper, before D or any other member is used.
     */
    init {
        NativeUtil.classes7Init0(4)
    }

    external fun D(inputNode: Application)

    /**
     * 请求网络打点
     */
    fun reportAppEvent(
        baseAppEventInfo: BaseAppEventInfo?,
        showLoading: Boolean? = false,
        extraFlag: String? = null,
        isIgnoreDuplicate: Boolean? = true, //是否忽略重复上报
        onlyOnceEveryday: Boolean = false,        //是否每日只上报一次
        callBack: ((t: Boolean?) -> Unit)? = null
    ) {
        AppUtils.logLongMessage("trickEventPointReport-->$baseAppEventInfo")
        // A null event is logged, then dropped without calling callBack.
        if (baseAppEventInfo == null) return
        // The day is stored before the request is sent, so a failed request is not retried that
        // same day. A null action_name yields the shared key "report_day_null". The date uses the
        // device's default time zone.
        if (onlyOnceEveryday && baseAppEventInfo is BeanAppEventForAction) {
            val mDay = baseAppEventInfo.action_name
            val mDayReport = Hawk.get("report_day_$mDay", "")
            val today = SimpleDateFormat("yyyyMMdd").format(Date())

            if (mDayReport == today) {
                AppUtils.logLongMessage("trickEventPointReport-->has reported today: $mDay")
                return
            } else {
                Hawk.put("report_day_$mDay", today)
            }
        }
        if (baseAppEventInfo is BeanAppEventForAction) {
            val keyAppend = baseAppEventInfo.action_name
            if (keyAppend != null) {
                // The key is the action name plus "_extraFlag" when a flag is given, e.g. "login"
                // with flag "box1" becomes "login_box1".
                val key = keyAppend + if (extraFlag.isNullOrBlank()) "" else "_$extraFlag"
                val alreadyReported = BaseAppEventInfo.alreadyReportPointList.contains(key)
                // With isIgnoreDuplicate true (the default) the event is always sent and the key
                // is only recorded. With false or null, a key already in the list stops the
                // report. A null action_name skips this check entirely.
                if (isIgnoreDuplicate == true || !alreadyReported) {
                    if (!alreadyReported) {
                        BaseAppEventInfo.alreadyReportPointList.add(key)
                    }
                } else return
            }
        }
        QyNetRequester.getInstance().execNetApiRequest(
            apiServiceClass = NetService::class.java,
            apiProvider = ActionEventReportProvider(baseAppEventInfo),
            isLoading = showLoading,
            isShowErrorMsg = false,
            netCallBack = TrickEventReportCallback(callBack)
        )
    }

    /**
     * 打点--->网络上报
     * @param reportJsonStr 打点json
     */
    fun reportRawJson(reportJsonStr: String) {
        QyNetRequester.getInstance().execNetApiRequest(
            apiServiceClass = NetService::class.java,
            apiProvider = ClientSearchReportProvider(reportJsonStr),
            isLoading = false,
            isShowErrorMsg = false,
            netCallBack = DefaultStringCallback()
        )
    }

    /**
     * 登录后携带游戏ID与平台发起请求，请求期间显示加载提示
     */
    fun loadGameInfo(
        gameId: String?,
        gamePlatform: String?,
        opCallback: ((isSuccess: Boolean?) -> Unit)?
    ) {
        // Nothing is sent unless requireLogin(true) returns true.
        if (!MemberManager.requireLogin(true)) return
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, AddWishRequest(gamePlatform, gameId),
            loadingMsg = "加载中...",
            isLoading = true,
            isShowErrorMsg = true,
            netCallBack = BooleanResultCallback(opCallback)
        )
    }

    /**
     * 登录后携带游戏ID与平台发起请求，请求期间显示加载提示
     */
    fun fetchGameInfo(
        gameId: String?,
        gamePlatform: String?,
        opCallback: ((isSuccess: Boolean?) -> Unit)?
    ) {
        // Nothing is sent unless requireLogin(true) returns true.
        if (!MemberManager.requireLogin(true)) return
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, RemoveWishProvider(gamePlatform, gameId),
            loadingMsg = "加载中...",
            isLoading = true,
            isShowErrorMsg = true,
            netCallBack = BooleanResultCallback2(opCallback)
        )
    }

    /**
     * 权限申请 + 本地网络权限
     * @param permissionNames 需要申请的权限
     * @param callBack 权限申请回调,返回的参数：1.是否授权 2.权限信息
     */
    fun requestPermissions(vararg permissionNames: String, callBack: (allGranted: Boolean?, msg: String?) -> Unit) {
        // The app's own current activity is preferred and the top activity is the fallback.
        // Finishing or destroyed activities are skipped in both cases.
        var activity: Activity? = null
        App.globals.getCurrentActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity = it }
        if (activity == null) ActivityUtils.getTopActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity = it }
        if (activity == null) {
            // The callback runs synchronously here, before any permission dialog could appear.
            callBack(false, "The activity is unavailable.")
            return
        }
        val builder = XXPermissions.with(activity!!).permission(permissionNames)
        if (localNetworkPermission in permissionNames) builder.Z()
        builder.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                callBack(all, permissions.joinToString())
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // "never" selects the message for permanently denied permissions. Otherwise the
                // denied list is reported.
                callBack(false, if (never) "Partial permissions are denied." else "need: $permissions")
            }
        })
    }

    const val localNetworkPermission: String = "android.permission.ACCESS_LOCAL_NETWORK"


    /**
     * @return 尚未授予的权限列表
     */
    fun getMissingPermissions(
        needLocation: Boolean = true,
        needNearby: Boolean = Build.VERSION.SDK_INT >= 33
    ): MutableList<String> {
        val missing = mutableListOf<String>()
        if (needLocation && !arePermissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION)) missing.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // From API 37 the local network permission takes the place of NEARBY_WIFI_DEVICES, which
        // exists only from API 33. That is why needNearby defaults to API 33 and above.
        val specialPermission = if (Build.VERSION.SDK_INT >= 37) localNetworkPermission else Manifest.permission.NEARBY_WIFI_DEVICES
        if (needNearby && !arePermissionsGranted(specialPermission)) missing.add(specialPermission)
        return missing
    }

    /**
     * 检查权限是否全部已授予，本地网络权限直接通过系统接口检查
     */
    fun arePermissionsGranted(vararg permissionNames: String): Boolean {
        // With no top activity every query reports false, even an empty list. An empty list with
        // an activity reports true.
        val activity = ActivityUtils.getTopActivity() ?: return false
        for (permission in permissionNames) {
            // The local network permission is checked through ContextCompat rather than
            // XXPermissions.
            val granted = if (permission == localNetworkPermission) {
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            } else {
                XXPermissions.isGranted(activity, permission)
            }
            if (!granted) return false
        }
        return true
    }

    /**
     * 申请列表中的首个权限，列表为空时直接执行allowAction
     * @param permissions 待获取的权限列表
     * @param allowAction 权限申请通过后的回调
     * @param onNearbyDenied 权限申请失败的回调
     */
    fun requestPermissionLoop(
        permissions: List<String>,
        allowAction: () -> Unit,
        onNearbyDenied: () -> Unit
    ) {
        val permission = permissions.firstOrNull()
        if (permission == null) {
            allowAction()
            return
        }

        // Only the first permission in the list is ever requested. allowAction still runs on
        // denial when that permission's last occurrence is the final element, so a one-element
        // list always proceeds. For example, [A] denied still proceeds, while [A, B] with A denied
        // calls onNearbyDenied. A null grant result counts as denied.
        requestPermissions(permission) { granted, _ ->
            if (granted == true || permissions.lastIndexOf(permission) == permissions.lastIndex) allowAction.invoke()
            else onNearbyDenied.invoke()
        }
    }

    fun reportActiveEvent() {
        // Once the stored flag is true the activation report is skipped. Otherwise the OAID fetch
        // starts 2000 ms after loading.
        val hasSubmit = Hawk.get("submitAppActiveEvent", false)
        when {
            hasSubmit -> AppUtils.logLongMessage("================>推广激活事件已上报成功过了,Skip")
            else -> AppUtils.runDelayedAfterLoading(2000L) { DeviceOaidReporter.getInstance().getOaid(false) { } }
        }

    }

    /**
     * 检查版本更新
     * @param callFlag 日志打印标记
     * @param onlyGetFirmwareVerCallBack 为null时只在尚未检查过时执行；不为null时若当前设备无固件版本则直接回调false
     */
    fun checkAppVersionUpdate(callFlag: String, delayMill: Long? = null, onlyGetFirmwareVerCallBack: ((t: Boolean?) -> Unit)? = null) {
        val mainActivity = MainActivity.mainActivity ?: return
        AppUtils.logLongMessage("====checkAppVersionUpdate===callFlag:$callFlag===>isHasCallback:${onlyGetFirmwareVerCallBack != null}===>isInitGetUpdated:$isInitGetUpdated===>devVersion:${DeviceManager.getCurLjbDeviceBean()?.hardwareFirmwareVersion}")
        // Without a callback this runs only until a check first reports no update, which is the
        // only path that sets isInitGetUpdated. With a callback it checks again every time.
        if (onlyGetFirmwareVerCallBack == null && isInitGetUpdated) return
        // A callback caller with no firmware version on the current device gets false at once and
        // no check is made.
        if (onlyGetFirmwareVerCallBack != null && DeviceManager.getCurLjbDeviceBean()?.hardwareFirmwareVersion.isNullOrBlank()) {
            onlyGetFirmwareVerCallBack(false)
            return
        }
        AppUtils.runDelayed(delayMill) {
            // The launch state is read after the delay, not at call time, so a check scheduled
            // during startup is dropped if launch has not finished by then.
            if (!App.getInstance().launchDone) return@runDelayed
            val isOlboxV4OrX1Pro = DeviceManager.getNetworkDevice()?.isOlboxV4OrX1Pro() ?: false
            // After the first completed check, an upgrade in progress skips the new check, except
            // on V4/X1Pro network devices.
            if (isInitGetUpdated && !isOlboxV4OrX1Pro && AppUpdater.isUpgrading()) return@runDelayed
            AppUpdater().apply {
                setUpdateCallBack(object : AppUpdaterCallBack {
                    override fun noUpdateExist() {
                        onlyGetFirmwareVerCallBack?.invoke(false)
                        isInitGetUpdated = true
                    }

                    override fun updateFor1v(version: String?, updateUrl: String?, fileSize: String?, fileMD5: String?, description: String?) {
                        onlyGetFirmwareVerCallBack?.invoke(false)
                    }

                    override fun updateForLjbBox(version: String?, isForceUpgrade: Boolean?, updateUrl: String?, fileMD5: String?, fileSize: String?, upgradeLog: String?, channel: String?) {
                        when {
                            // The first firmware result shows the bottom tip and marks it shown
                            // without invoking the callback. Later results only pass true to the
                            // callback. If systemInfoNeedUpdate is null, the flag cannot be set,
                            // so the tip shows every time.
                            SystemMonitor.systemInfoNeedUpdate?.isShowUpdateFirmwareTip == true -> onlyGetFirmwareVerCallBack?.invoke(true)
                            else -> {
                                SystemMonitor.systemInfoNeedUpdate?.isShowUpdateFirmwareTip = true
                                // This returns from updateForLjbBox, so no tip is posted to a
                                // destroyed activity.
                                if (mainActivity.isDestroyed) return
                                mainActivity.runOnUiThread {
                                    makeBottomTip(
                                        backColor = Color.parseColor("#ffffe3"), contentText = "固件版本更新",
                                        hyperColor = "#CC362E", minCountDown = 15, hyperText = " 立即更新",
                                        hyperClick = {
                                            EventBus.getDefault().post(MsgOperationEvent(45))
                                            openDeviceSettingPage(
                                                mainActivity,
                                                deviceBean = DeviceManager.getCurLjbDeviceBean()
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                })
                // Passes whether a check has already completed once.
                checkFirmwareUpgrade(isInitGetUpdated)
            }
        }
    }

    /**
     * 检查是否安装了GooglePlay套装
     */
    fun checkGooglePlayAvailable(context: Activity, function: () -> Unit): Boolean {
        // All three packages must be installed and the Play Store must also have a launch intent.
        // The return value reflects only that state, not the dialog choice.
        var installedSuite = arePackagesInstalled("com.google.android.gsf", "com.google.android.gms", "com.android.vending")
        if (context.packageManager.getLaunchIntentForPackage("com.android.vending") == null) {
            installedSuite = false
        }
        // The given action runs only when the user confirms the install hint.
        if (!installedSuite) InstallHintDialog(context) { confirmed, _ -> if (confirmed) function.invoke() }.show()
        return installedSuite
    }

    fun arePackagesInstalled(vararg pkgNames: String?): Boolean {
        val context: Context = App.getContext() ?: ActivityUtils.getTopActivity() ?: return false
        // An empty name list counts as not installed.
        if (pkgNames.isEmpty()) {
            return false
        }
        try {
            for (name in pkgNames) {
                // getPackageInfo throws NameNotFoundException for a missing package. The catch
                // turns that into false, as it does for a null or empty name.
                if (name.isNullOrEmpty() || context.packageManager.getPackageInfo(name, 0) == null) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
        }

        return false
    }

    var gameMap = HashMap<Int, GameLibraryMobileModel.Game>()

    /**
     * 通过Glide加载图片，结果以Drawable回调，失败时回调null
     */
    fun loadPicture(picUrl: String, callBack: ((d: Drawable?) -> Unit)? = null) {
        Glide.with(App.getContext())
            .r(picUrl)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.e)
            .c0(com.bumptech.glide.load.resource.drawable.c_2().h())
            .A(object : CustomTarget<Drawable>() {
                // The Drawable is passed to the callback as delivered. Failure reports null, and
                // clearing reports nothing.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callBack?.invoke(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callBack?.invoke(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }


    /**
     * 定时任务
     */
    fun startIntervalTask(callTag: String, loadIntervalMills: Long?, delayMills: Long? = null) {
        if (!MemberManager.isLoggedIn()) return
        AppUtils.runDelayedAfterLoading(delayMills) {
            AppUtils.logLongMessage("===============》开始执行：$callTag")
        }
    }

    /**
     * 刷新一次日志输出文件
     */
    fun flushLogs() {
        LogRecorder.getInstance().flushLog(
            isShowLoading = false,
            netStateCall = LogFlushAction.instance,
            noLogFoundAction = NoLogToastAction.instance
        )
    }

    /**
     * 上传文件
     */
    fun uploadLog(isLoading: Boolean = true) {
        LogRecorder.getInstance().commitSelfLog(
            false,
            false,
            urlHeaderMap = mapOf(
                "User-Agent" to (QyNetRequester.getInstance().getCommonUserAgent() ?: ""),
                "Login-Credential" to MemberManager.getLoginCredential()
            ),
            urlParamsMap = mapOf(
                "log_type" to "application",
                "encrypted" to "1"
            ),
            logUploadListener = LogUploadToggleAction(isLoading)
        )
    }

    /**
     * 转为不带多余尾随0的字符串，最多保留15位小数
     */
    fun formatNumber(number: Double): String {
        // Locale.US keeps "." as the separator so the regex below matches. Examples: 0.1 becomes
        // "0.100000000000000" and then "0.1"; 100.0 becomes "100"; -0.0 becomes "-0".
        val formatted = String.format(Locale.US, "%.15f", number)
        val trimmed = Regex("\\.?0+$").replace(formatted, "")
        return if (trimmed.isEmpty()) "0" else trimmed
    }

    /**
     * 拼接请求使用的User-Agent
     */
    fun getUserAgent(context: Context): String {
        val appVersion = d_2.C()
        val deviceId = DeviceUuidFactory(context).getDeviceUuid()
        // Seven slash-separated fields:
        // model/Android/release/channel/accelerator_ljb/appVersion/deviceId.
        return String.format(
            "%s/%s/%s/%s/%s/%s/%s",
            Build.MODEL, "Android", Build.VERSION.RELEASE, App.appChannel, "accelerator_ljb", appVersion, deviceId
        )
    }

    /**
     * 分页查询折扣游戏列表
     */
    fun queryDiscountGames(
        platform: String,
        psPlatform: String,
        nsPlatform: String,
        country: String = "",
        categoryIds: String = "",
        psnUpgradeFree: String = "",
        supportCn: String = "",
        isWish: String = "",
        sort: String = "",
        page: Int = 1,
        pageSize: Int = 20,
        keyword: String? = "",
        callback: (DiscountGameListModel?) -> Unit
    ) {
        QyNetRequester.getInstance().execNetApiRequest(
            apiServiceClass = NetService::class.java,
            apiProvider = DiscountGameListProvider(
                platform, psPlatform, nsPlatform, country, categoryIds, psnUpgradeFree,
                supportCn, isWish, sort, page, pageSize, keyword
            ),
            isLoading = false,
            isShowErrorMsg = true,
            netCallBack = DiscountGameListCallback(callback)
        )
    }


    /**
     * 打开设备设置页面
     */
    fun openDeviceSettingPage(activity: Activity?, deviceBean: DeviceBean?) {
        // A null activity or device does nothing. The device is cached before the settings page
        // starts.
        if (activity == null || deviceBean == null) return
        DeviceManager.createCacheSettingDevice(deviceBean)
        ActivityNavigator.from(activity).to(SettingLjbBoxActivity::class.java).start()
    }

    /**
     * 打开设备网络设置页面
     */
    fun openDeviceNetworkSetting(deviceBean: DeviceBean?) {
        // Uses the top activity. V4/X1Pro devices open the 4pro network page, all others the
        // standard one.
        deviceBean ?: return
        DeviceManager.createCacheSettingDevice(deviceBean)
        ActivityNavigator.from(ActivityUtils.getTopActivity())
            .to(if (deviceBean.isOlboxV4OrX1Pro()) SettingLjb4proNetworkActivity::class.java else SettingLjbNetworkActivity::class.java)
            .start()
    }

    /**
     * 请求对应的公共数据
     */
    fun refreshNetService() {
        QyNetRequester.getInstance().execNetApiRequest(
            apiServiceClass = NetService::class.java,
            apiProvider = GoogleSuiteProvider(),
            isLoading = false,
            isFlow = false,
            isShowErrorMsg = false,
            netCallBack = GoogleInstallInfoCallback()
        )
    }

    /**
     * 检查固件升级
     */
    fun startUpgradeCheck(activity: Activity, isAutoStartUpgrade: Boolean? = false) {
        // Posts the same event 45 that the firmware tip's update link posts before opening
        // settings.
        EventBus.getDefault().post(MsgOperationEvent(45))
        AppUpdater().apply {
            setUpdateCallBack(NoUpdateToastCallback(activity))
            checkFirmwareUpgrade(isAutoStartUpgrade)
        }
    }

    /**
     *  检查并请求通知权限
     */
    @SuppressLint("WrongConstant")
    fun requestNotificationThen(activity: Activity?, continueAction: () -> Unit) {
        // Without a usable activity the action continues without asking for permission.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            continueAction.invoke()
            return
        }
        // Android 13及以上需要POST_NOTIFICATIONS权限
        if (Build.VERSION.SDK_INT >= 33 && !XXPermissions.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            XXPermissions.with(activity)
                .permission(Manifest.permission.POST_NOTIFICATIONS)
                .request(PermissionRequestCallback(continueAction))
        } else {
            continueAction.invoke()
        }
    }

    /**
     * 跳转绑定页面
     */
    fun openBindPage(activity: Activity?) {
        when {
            activity == null -> return
            // At most 5 devices may be bound at once. A null activity returns without a toast.
            DeviceManager.allDeviceList.size >= 5 -> {
                ToastHelper.getInstance().show(activity, "最多同时绑定5台硬件", 2)
                return
            }
        }
        ActivityNavigator.from(activity).to(BindPageActivity::class.java).start()
    }

    /**
     * 展示固件/远控固件升级提示
     */
    private fun showFirmwareUpgradeDialog(activity: Activity, deviceFlagStr: String?, needFirmwareUpgradeBean: UpdateAppBean.FirmwareUpgrade?): Boolean {
        if (deviceFlagStr.isNullOrBlank() || needFirmwareUpgradeBean == null || AppUpdater.isUpgrading()) return false
        // Dates are only appended in onDismiss, so a dialog that is never dismissed leaves no
        // record and may show again.
        var hintDates: ArrayList<String>? = Hawk.get("KeyForHintUpgradeFirm_$deviceFlagStr")
        val nowDate = DateFormatUtils.getNowDate("yyyy-MM-dd")
        //根据弹窗频率判断是否需要弹出
        when (needFirmwareUpgradeBean.dialog_frequency) {
            2 -> if (!hintDates.isNullOrEmpty()) return false
            3 -> Unit
            else -> if (hintDates?.contains(nowDate) == true) return false
        }
        CommonDialog.showDialog(
            CommonDialog(
                inputMsgString = SpannableString(needFirmwareUpgradeBean.dialog_content ?: "未配置更新信息"),
                imageRId = R.drawable.pic_update_plugin_hint_head,
                title = "发现新版本",
                btnOk = when (needFirmwareUpgradeBean.upgrade_type) {
                    // upgrade_type 1 opens the configured link. Every other value, including null,
                    // goes to the upgrade page.
                    1 -> "了解更多"
                    else -> "立即升级"
                },
                btnOkAction = {
                    post(MsgOperationEvent(59))
                    when (needFirmwareUpgradeBean.upgrade_type) {
                        1 -> AppUtils.browserOpenUrlLink(activity, if (needFirmwareUpgradeBean.jump_type == 1) 2 else 1, needFirmwareUpgradeBean.jump_url)
                        else -> {
                            //进入升级
                            (DeviceManager.setBothDeviceBean ?: DeviceManager.getCurLjbDeviceBean())?.let { DeviceManager.createCacheSettingDevice(it) }
                            // ParamBoolean is true only for firmware_type 4. The tap report that
                            // follows sends upgrade_type + 1, so a null type reports 1 and type 1
                            // reports 2.
                            ActivityNavigator.from(activity).to(LjbBoxUpdateActivity::class.java)
                                .putBoolean("ParamBoolean", needFirmwareUpgradeBean.firmware_type == 4)
                                .start()
                        }
                    }
                    reportAppEvent(
                        BeanAppEventForAction("rooterPlugin_upgrade_popup_btn_tap", BaseAppEventInfo.ActionExtraInfo(upgrade_popup_btn_tap = (needFirmwareUpgradeBean.upgrade_type ?: 0) + 1)),
                        extraFlag = deviceFlagStr
                    )
                },
                btnCancelId = "暂不升级",
                btnCancelAction = { post(MsgOperationEvent(59)) },
                isShowCancelBtn = true,
                okTextColor = Color.parseColor("#FF212121"),
                cancelTextColor = Color.parseColor("#FF757575"),
                btnOkSizeValue = 20f,
                btnCancelSizeValue = 14f,
                topMarginDp = 194f,
                height = -80f,
                topIconWidth = -1f,
                dialogStyle = CommonDialog.DialogStyle.BigImgApp
            ),
            "UpgradeFirmwareDialog",
            dimAmount = 0.6f,
            onDismiss = {
                if (hintDates == null) hintDates = arrayListOf()
                hintDates?.add(nowDate)
                Hawk.put("KeyForHintUpgradeFirm_$deviceFlagStr", hintDates)
            }
        )
        // True only when the dialog was requested. Blank flags, a null bean, an ongoing upgrade or
        // the frequency rule return false.
        return true
    }

}
