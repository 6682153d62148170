package com.qeeyou.apps.android.onlinetreasure

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetInitConfig
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import events.PushCheckEvent
import com.umeng.message.api.UPushSettingCallback
import models.AppGlobalBean
import org.greenrobot.eventbus.EventBus
import utils.AppHelper
import utils.AppUtils
import ui.MainActivity
import widget.BottomWebPopup
import java.util.Optional

/**
 * 应用入口：初始化存储、事件总线、网络、日志、加速SDK与推送，
 * 并通过 ActivityLifecycleCallbacks 记录当前界面与前后台状态（保存在 [globals]）。
 */
class App : Application() {

    /** 启动流程（所有初始化）是否已完成 */
    var launchDone = false

    /** 已启动（onStart 未 onStop）的界面数，为 0 时 App 处于后台 */
    private var startedActivityCount = 0

    /** 当前显示的界面（没有记录时为栈顶界面，可能为空） */
    @get:JvmName("currentActivityValue")
    val currentActivity
        get() = liveActivity()

    fun currentActivity() = liveActivity()

    fun getCurrentActivity() = liveActivity()

    fun getmCurrentActivity() = liveActivity()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(activityLifecycle)

        // 工具库（界面栈、应用信息等）
        Utils.init(this)
        // 本地键值存储
        Hawk.init(this).build()
        channel = readChannel()

        // 事件总线：订阅者中的异常只记录，不抛出
        try {
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
                .throwSubscriberException(false).installDefaultEventBus()
        } catch (e: Exception) {
            // 默认总线已被使用过时不能再替换，沿用已有实例
            AppUtils.logLongMessage("EventBus already installed: ${e.message}")
        }

        // 网络请求
        QyNetRequester.getInstance().init(
            this, QyNetInitConfig(
                commonBaseUrl = BASE_API_URL,
                commonUserAgent = AppHelper.getUserAgent(this),
                apiGateWayKey = app.settings.AppConstants.apiGateWayKey,
                apiGateWaySecret = app.settings.AppConstants.apiGateWaySecret
            )
        )

        // 网络日志、请求状态与 cookie（须在 QyNetRequester.init 之后）
        AppHelper.D(this)
        // 日志记录与上传
        AppHelper.initLog(this)
        // 加速SDK
        AppHelper.initAccSdk(this)

        // 推送：按用户设置的推送开关打开或关闭
        initPush()

        globals.thirdPartySdkFlag = true
        globals.thirdPartySdkLatch.countDown()
        launchDone = true
    }

    /**
     * 渠道：测试界面保存的渠道（重启后生效）优先，其次为清单中的 UMENG_CHANNEL，最后为默认渠道
     */
    private fun readChannel(): String {
        PreferenceCache.getInstance(this).getString("KeyTestChannelVal", null)
            ?.takeIf { it.isNotBlank() }?.let { return it }
        return try {
            val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            appInfo.metaData?.get("UMENG_CHANNEL")?.toString()?.takeIf { it.isNotBlank() }
                ?: globals.channelForDefault
        } catch (e: Exception) {
            globals.channelForDefault
        }
    }

    private fun initPush() {
        val pushAgent = PushAgent.getInstance(this)
        pushAgent.setNotificationClickHandler(PushClickHandler)
        val callback = object : UPushSettingCallback {
            override fun onSuccess() {
                AppUtils.logLongMessage("push init onSuccess")
            }

            override fun onFailure(s: String?, s1: String?) {
                AppUtils.logLongMessage("push init onFailure:$s $s1")
            }
        }
        if (PreferenceCache.getInstance(this).getBoolean("user_push_status", true)) {
            pushAgent.enable(callback)
        } else {
            pushAgent.disable(callback)
        }
    }

    /**
     * 推送通知点击：自定义动作带站内跳转链接，存为 KeyPushJumpInfo 并交给主页（PushCheckEvent）；
     * 主页未打开时先打开应用
     */
    private object PushClickHandler : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context, msg: UMessage) {
            val jumpUrl = msg.custom
            if (jumpUrl.isNullOrBlank() || MainActivity.mainActivity == null) launchApp(context, msg)
            if (jumpUrl.isNullOrBlank()) return
            Hawk.put("KeyPushJumpInfo", jumpUrl)
            EventBus.getDefault().post(PushCheckEvent(jumpUrl))
        }
    }

    private val activityLifecycle = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            globals.lastestActivity = activity
            globals.appPageCount++
            globals.pageCount++
        }

        override fun onActivityStarted(activity: Activity) {
            // Coming to the front, and the main screen showing, ask for the unread message count.
            if (startedActivityCount++ == 0 || activity is MainActivity) AppUtils.refreshNotifyList()
            if (globals.isAppBackground) {
                globals.isAppBackground = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
            globals.currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivityCount--
            if (startedActivityCount <= 0) {
                startedActivityCount = 0
                globals.isAppBackground = true
                globals.isFirstSwitchToFrontDesk = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            globals.pageCount--
            if (globals.currentActivity === activity) globals.currentActivity = null
            if (globals.lastestActivity === activity) globals.lastestActivity = null
        }
    }

    companion object {
        /** 接口服务的根地址 */
        const val BASE_API_URL = "https://api.service.example/"

        private lateinit var instance: App

        /** 全局状态（锁存器、当前界面、缓存数据等） */
        @JvmField
        val globals = AppGlobalBean()

        /** 渠道名 */
        @JvmField
        var channel: String = globals.channelForDefault

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @get:JvmName("contextValue")
        val context: Context
            get() = instance.applicationContext

        /** 同 [getInstance]（调用处沿用的简写） */
        @JvmStatic
        fun k(): App = instance

        @get:JvmName("currentActivityValue")
        val currentActivity
            get() = liveActivity()

        fun getCurrentActivity() = liveActivity()

        /**
         * 当前界面：优先为已记录的前台界面，否则为栈顶界面。
         * 以平台类型返回（经 Java 调用），调用处可按可空或非空使用。
         */
        private fun liveActivity() = Optional.ofNullable<Activity>(
            globals.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?: ActivityUtils.getTopActivity()
        ).orElse(null)

        /** 同 [globals] */
        val appGlobalBean: AppGlobalBean
            get() = globals

        /** 同 [globals]（前后台状态等） */
        val appState: AppGlobalBean
            get() = globals

        val appChannel: String
            get() = channel

        val isAppBackground: Boolean
            get() = globals.isAppBackground

        var netRequestCookie: String?
            get() = globals.netRequestCookie
            set(value) {
                globals.netRequestCookie = value
            }

        var isFirstNetConnectedEvent: Boolean
            get() = globals.isFirstNetConnectedEvent
            set(value) {
                globals.isFirstNetConnectedEvent = value
            }

        fun setGameScoreGetWidthVal(point: Point?) {
            globals.gameScoreGetWidthVal = point
        }

        fun getBottomWebEnterVipFlag(): BottomWebPopup.WebPopupKind? = globals.bottomWebEnterVipFlag
    }
}
