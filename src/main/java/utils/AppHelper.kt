/*
 * Gathers app-wide glue in one singleton: it sets up the acceleration SDK, the log recorder and
 * the QyNetRequester network layer, and supplies the request providers, result callbacks and
 * listeners those layers call back into. A request usually starts in a helper such as
 * reportAppEvent or queryDiscountGames. A QyNetRequesterProvideMethod then builds the Retrofit
 * call on NetService, and a result callback turns the outcome into a Boolean, a model, a stored
 * value or a log line. State shared between calls lives in Hawk and PreferenceCache keys (saved
 * cookie, daily report markers, firmware-hint dates, install info) and in fields such as
 * isInitGetUpdated and App.netRequestCookie. Several helpers look up the current activity
 * themselves, falling back to the top activity from ActivityUtils.
 */
package utils

import app.acc.domain.AppCategory
import app.settings.AppConstants
import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.listener.OnJyAccAssistantSimpleListener
import com.jy.acc.sdk.listener.OnJyAccLogEventListener
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.log.recorder.LogRecorder
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.QyNetRequester.QyNetRequesterAllCallback
import com.qy.net.requester.QyNetRequester.QyNetRequesterProvideMethod
import com.qy.net.requester.bean.QyNetOnceRequestBean
import com.qy.net.requester.listener.OnQyNetLogCheckConverter
import com.qy.net.requester.listener.OnQyNetLogEventListener
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import events.AccountExpirationEvent
import models.DiscountGameListModel
import net.NetService
import org.greenrobot.eventbus.EventBus
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import models.GoogleInstallerInfoModel
import widget.ToastHelper
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jy.acc.sdk.bean.JyAccNotifyConfigBean
import com.jy.acc.sdk.utils.JyAccConfig
import com.qy.app.secguard.NativeUtil
import com.qy.log.recorder.LogConfigs
import events.MsgOperationEvent
import events.post
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.GameLibraryMobileModel
import models.UpdateAppBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import navigation.ActivityNavigator
import timber.log.Timber
import ui.MainActivity
import ui.SettingLjbNetworkActivity
import ui.bind.BindPageActivity
import ui.deviceSettingManager.SettingLjbBoxActivity
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import ui.setting4pro.SettingLjb4proNetworkActivity
import widget.InstallHintDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ==================== AppHelper 辅助函数对象容器 ====================
/**
 * 集中存放可复用的 lambda、网络请求提供者、回调与监听器。
 */
object AppHelper {

    /**
     * 上报推广激活事件
     */
    val reportPromoSdkEvent = {
        val deviceOaid = Hawk.get("deviceOaid", "")
        if (!deviceOaid.isNullOrBlank()) {
            // When the stored deviceOaid is null or blank nothing is sent. Otherwise one request
            // goes out through ChannelInfoProvider with no loading popup and no error toast, and
            // either outcome is only written to the log.
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                ChannelInfoProvider(deviceOaid),
                isSelfLoadingShow = false,
                isToastErrMsg = false,
                curNetRequesterResultCallback = object : QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        helpers.logLongMessage("================>" + "上报推广激活事件成功")
                    }

                    // A failure is only logged together with errMsg; nothing retries the report,
                    // and false is returned as in the other onFailure overrides here.
                    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                        helpers.logLongMessage("================>" + "上报推广激活事件失败!errMsg:" + errMsg)
                        return false
                    }

                })
        }
    }

    // ==================== 工具函数 ====================
    /**
     * 上传日志
     * @param showDialog 是否显示弹窗
     */
    val uploadLog: (showDialog: Boolean) -> Unit = { showDialog ->
        LogRecorder.getInstance().setUploadEventCallback(LogUploadListener(showDialog))
        LogRecorder.getInstance().uploadLogs()
    }

    /**
     * 日志准备结果回调：准备完成时关闭弹窗，否则显示准备中弹窗
     */
    val onLogPrepared: (Boolean) -> Unit = { prepared ->
        if (prepared) {
            // A true value closes the popup helpers currently shows, which is the "日志准备中…" loading
            // popup that the false branch opened on an earlier call, if it is still the current
            // one.
            helpers.dismissCurrentPopup()
        } else {
            // App.currentActivity can be null, so the top activity from ActivityUtils is the
            // fallback; showLoading receives whichever of the two is found.
            helpers.showLoading(App.currentActivity ?: ActivityUtils.getTopActivity(), "日志准备中…")
        }
    }

    /**
     * 无可上传日志时的提示
     */
    val onNoLogToUpload: () -> Unit = {
        helpers.showToast("无可上传的日志")
    }

    /**
     * 显示上传结果弹窗（内部辅助函数）
     * @param errFlag 错误标志
     * @param activity 当前页面
     * @param isSuccess 是否成功
     * @param showSbDialog 是否显示弹窗
     */
    private fun showUploadResult(errFlag: Int?, activity: Activity, isSuccess: Boolean, showSbDialog: Boolean) {
        // errFlag picks the reaction: 2 toasts the wait_uploading string, -5 toasts no_upload_log,
        // 0 does nothing, and 1 handles a finished upload. Null or any other value matches no
        // branch and produces no UI at all.
        when (errFlag) {
            2 -> {
                helpers.showToast(activity.getString(R.string.wait_uploading))
            }
            -5 -> {
                // 无日志可上传
                helpers.showToast(activity.getString(R.string.no_upload_log))
            }
            0 -> {
            }
            1 -> {
                if (isSuccess) {
                    LogRecorder.getInstance().uploadLogs()
                }
                // The result dialog appears only for uploads started with showSbDialog true. It
                // first closes the loading popup that LogUploadListener.onLogUploadStart opened,
                // then builds a message that reads either success or failure.
                if (showSbDialog) {
                    helpers.dismissCurrentPopup()
                    val message = SpannableString("日志上传${if (isSuccess) "成功" else "失败"}！")
                    // On success the positive button is labelled to contact customer service and
                    // opens the feedback page; on failure it is labelled to upload again and
                    // starts a new upload with the dialog shown.
                    val positiveText = if (isSuccess) "联系客服" else "重新上传"
                    val listener = View.OnClickListener { v: View? ->
                        if (isSuccess) {
                            helpers.openFeedbackPage(activity)
                        } else {
                            // 重新上传（递归调用）
                            uploadLog(true)
                        }
                    }
                    // Back presses and touches outside the dialog do not dismiss it, so the user
                    // has to answer it through the dialog's own controls.
                    CommonDialog.show(
                        CommonDialog(
                            message,
                            contentGravity = 17,
                            titleText = "提示",
                            buttonNegativeText = "确认",
                            buttonPositiveText = positiveText,
                            iconResId = R.drawable.icon_close,
                            iconWidth = 24f,
                            iconHeight = 24f,
                            titleTextSizeSp = 16f,
                            contentTextSizeSp = 14f,
                            positiveClickListener = listener,
                        ),
                        dismissOnBackPressed = false,
                        dismissOnTouchOutside = false,
                    )
                }
            }
        }
    }

    // 内部类处理日志上传事件回调
    class LogUploadListener(private val showSbDialog: Boolean) : LogRecorder.UploadEventCallback {
        /**
         * The loading popup is shown only when showSbDialog is true, so a silent upload gives no
         * visible progress.
         */
        override fun onLogUploadStart(hintMsg: String?) {
            if (showSbDialog) {
                // 显示上传中弹窗
                helpers.showLoading(App.currentActivity ?: ActivityUtils.getTopActivity(), "日志上传中...")
            }
        }

        override fun onLogUploadEnd(isSuccess: Boolean, curUploadNum: Int, sumUploadNum: Int, errFlag: Int?, errMsg: String?) {
            // The end callback looks up the activity when it fires instead of holding one. With no
            // activity available the result is dropped. runOnUiThread moves the toast or dialog
            // work to the main thread, and runs it at once when the callback already arrives
            // there.
            val activity = App.currentActivity ?: ActivityUtils.getTopActivity()
            // 根据上传结果显示相应的结果弹窗
            if (activity != null) {
                activity.runOnUiThread {
                    showUploadResult(errFlag, activity, isSuccess, showSbDialog)
                }
            }
        }
    }

    // ----------- Retrofit 请求提供者类 -----------
    class ChannelInfoProvider(private val deviceOaid: String) : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // The package-level class is named in full as utils.ChannelInfoProvider. Inside
            // AppHelper the simple name resolves to this nested class, so without the qualifier
            // the method would call itself without end.
            return utils.ChannelInfoProvider(deviceOaid).onQyNetRequesterProvideMethod(retrofitService)
        }
    }

    class DiscountGameListCallback(private val onResult: (models.DiscountGameListModel?) -> Unit) :
        QyNetRequesterAllCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            // On success onResult gets whatever fromJson makes of the body. On failure it gets
            // null, so a null model reaches the caller both when the request failed and when
            // parsing yields null.
            val model = utils.JsonUtil.fromJson(data, models.DiscountGameListModel::class.java)
            onResult(model)
        }

        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
            onResult(null)
            return false
        }
    }

    // ==================== 图片加载 ====================
    /**
     * 图片加载回调类（用于Glide.into）
     */
    class DrawableTarget(private val onLoaded: ((Drawable?) -> Unit)?) : CustomTarget<Drawable>() {
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            // A null onLoaded turns the target into a no-op. The callback gets the drawable on
            // success and null on failure, and onLoadCleared has nothing to release because no
            // drawable is kept here.
            onLoaded?.invoke(drawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoaded?.invoke(null)
        }
    }

    /**
     * 多跳线路节点的PING
     */
    class MultiHopPingAction(private val host: String?, private val port: Long?) : () -> Unit {
        override fun invoke() {
            // A null host is sent as an empty string, while port goes to the SDK as it is, null
            // included.
            JYAccSDK.getInstance().loadMultiLinkMultiHopNodePing(host ?: "", port)
        }
    }

    // ==================== 接口结果回调类 ====================
    class BooleanResultCallback2 : QyNetRequesterAllCallback<String> {
        /**
         * Only the request outcome counts: the body is ignored, success maps to true and failure
         * to false, and a null callback turns both into no-ops.
         */
        private val callback: ((Boolean) -> Unit)?

        constructor(callback: ((Boolean) -> Unit)?) {
            this.callback = callback
        }

        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            callback?.invoke(true)
        }

        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
            callback?.invoke(false)
            return false
        }
    }

    // ==================== SDK 监听器 ====================
    object AssistantSimpleListener : OnJyAccAssistantSimpleListener() {
        override fun onCheckAndroid17Adaptation(
            accType: AppCategory,
            operation: String,
            requiredMsg: String
        ): Boolean {
            // True is returned for every accType, operation and requiredMsg; none of the arguments
            // are read.
            return true
        }

        override fun checkSpecialSceneEventCode(eventCode: Int): String? {
            // Scans AccManager.AccErrorCode in declaration order and returns the message of the
            // first entry whose code equals eventCode. Because forEach is inline, the return
            // inside the lambda leaves the whole method. With duplicate codes the earlier entry
            // wins, and an unknown code gives null.
            AccManager.AccErrorCode.values().forEach { acc ->
                if (acc.code == eventCode) {
                    return acc.message
                }
            }
            return null
        }
    }

    object AccLogEventListener : OnJyAccLogEventListener {
        override fun onEvent(eventStr: String?) {
            // Each SDK log event string goes to LogRecorder unchanged, including a null one.
            LogRecorder.getInstance().log(eventStr)
        }
    }

    // 空实现的三参数回调
    object NoOpFunction3 : Function3<Boolean, String?, Any?, Unit> {
        /**
         * Takes any three arguments and does nothing, for callers that must supply a (Boolean,
         * String?, Any?) -> Unit.
         */
        override fun invoke(p1: Boolean, p2: String?, p3: Any?) {
        }
    }

    // ==================== NetService 请求工厂 ====================
    class GameStoreListProvider(
        private val platform: String?,
        private val psPlatform: String?,
        private val nsPlatform: String?,
        private val country: String?,
        private val categoryIds: String?,
        private val psnUpgradeFree: String?,
        private val supportCn: String?,
        private val isWish: String?,
        private val sort: String?,
        private val page: Int,
        private val pageSize: Int,
        private val keyword: String?
    ) : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // All twelve parameters stay in the map even when they hold null, so every key is
            // present in the map handed to get.
            val params: Map<String, Any?> = mapOf(
                "platform" to platform,
                "ps_platform" to psPlatform,
                "ns_platform" to nsPlatform,
                "country" to (if (country == "all") "" else country),
                "category_ids" to categoryIds,
                "psn_upgrade_free" to psnUpgradeFree,
                "support_cn" to supportCn,
                "is_wish" to isWish,
                "sort" to sort,
                "page" to page,
                "page_size" to pageSize,
                "keyword" to keyword
            )
            // Each value is turned into a string: null becomes an empty string, and a country of
            // "all" was already mapped to an empty string above. Example: country "all", page 2
            // and keyword null give country "", page "2" and keyword "".
            val formParams = params.mapValues { it.value?.toString() ?: "" }
            return retrofitService.get("/api/common_bll/v2/game_store/games", formParams)
        }
    }

    class RemoveWishProvider(
        private val platform: String?,
        private val gameId: String?
    ) : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val params = mapOf(
                "platform" to platform,
                "game_id" to gameId
            )
            // Uses the same null-to-empty mapping as GameStoreListProvider, but the two values are
            // posted as a form through postForm instead of passed to get.
            val formParams = params.mapValues { it.value?.toString() ?: "" }
            return retrofitService.postForm("/api/common_bll/v2/game_store/remove_wish", formParams)
        }
    }

    // ==================== QyNetRequester 网络层回调 ====================
    class NetRequestStateListener : QyNetRequester.QyNetRequesterStateListener {
        /**
         * Nothing happens when a request starts; any loading UI comes from
         * onQyNetRequesterCustomLoading or from the requester itself.
         */
        override fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?) {
        }

        override fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?) {
            // Closes the loading popup on each finish callback, whether or not this particular
            // request showed one.
            helpers.dismissLoadingPopup()
        }

        override fun onQyNetRequesterCustomLoading(loadingMsgStr: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
            // Shows loadingMsgStr through helpers and answers true to the requester.
            helpers.showLoadingMessage(loadingMsgStr)
            return true
        }

        override fun onQyNetRequesterRequestErrMsg(errorMsg: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
            // A null message produces no toast. Any other message is passed through
            // CommonExtensions.toUserFriendlyError before it is shown, and false is returned in
            // both cases.
            if (errorMsg != null) {
                helpers.showToast(CommonExtensions.toUserFriendlyError(errorMsg))
            }
            return false
        }
    }

    class NetLogEventListener : OnQyNetLogEventListener {
        override fun onEvent(eventStr: String?) {
            LogRecorder.getInstance().log(eventStr)
        }
    }

    class NetLogIdentityConverter : OnQyNetLogCheckConverter {
        override fun onCheckConvert(logStr: String?): String? {
            // Hands each log line back unchanged, so no log text is rewritten before LogRecorder
            // gets it.
            return logStr
        }
    }

    /**
     * cookieDomains lists hosts whose cookies are left alone. For an entry d, the host d itself
     * and any host ending in ".d" are skipped. A host that merely ends in d without the dot is
     * still tracked.
     */
    class CookieTrackingListener(private val cookieDomains: Set<String>, private val application: Application) : QyNetRequester.QyNetRequesterTrackEventListener{
        /**
         * Must equal the key that D reads at startup; otherwise the stored cookie is not restored
         * on the next launch.
         */
        private val COOKIE_PREF_KEY = "api_request_cookie"

        override fun onQyOnceRequestEvent(
            requestUrl: String?,
            qyNetOnceRequestBean: QyNetOnceRequestBean?,
            responseMap: Map<String, List<String>>?
        ) {
            // 检查401状态码和433状态码
            when (qyNetOnceRequestBean?.http_code) {
                // The status checks run before the host test below, so the 401 event and the 433
                // parsing happen even when the URL has no parsable host or its host is skipped.
                401 -> {
                    // 账户过期
                    EventBus.getDefault().post(AccountExpirationEvent(requestUrl))
                }
                433 -> {
                    helpers.parseAliError(qyNetOnceRequestBean?.response_origin)
                }
            }

            // 解析 cookie 相关公共代码
            var cookieHeaders = responseMap?.get("set-cookie") ?: responseMap?.get("Set-Cookie")
            // toHttpUrlOrNull gives null for a null or malformed URL, which ends the method before
            // any cookie work.
            val urlHost = requestUrl?.toHttpUrlOrNull()?.host ?: return
            // With an empty set, as passed by D, the isNotEmpty test fails and no host is skipped.
            if (cookieDomains.isNotEmpty() && cookieDomains.any { urlHost == it || urlHost.endsWith(".$it") }) {
                return
            }

            if (!cookieHeaders.isNullOrEmpty()) {
                // Only the name=value part of each Set-Cookie header is kept, and the parts are
                // joined with "; ". Example: "a=1; Path=/" and "b=2; HttpOnly" become "a=1; b=2".
                // The lowercase header name is looked up first, then Set-Cookie.
                val cookieValue = cookieHeaders.joinToString(separator = "; ") { it.substringBefore(";").trim() }
                // The joined value replaces the previous cookie in three places:
                // App.netRequestCookie, the requester's common Cookie header and PreferenceCache.
                // A response that sets one cookie therefore replaces the whole stored cookie
                // string.
                App.netRequestCookie = cookieValue
                QyNetRequester.getInstance().updateCommonHeaderMap(mapOf("Cookie" to cookieValue))
                PreferenceCache.getInstance(application).put(COOKIE_PREF_KEY, cookieValue)
            }
        }
    }

    class GoogleSuiteProvider : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // Uses an absolute URL with getRaw, and sends the current app version name as the
            // version parameter.
            val promoUrl = "https://node.example/api/client/get_google_suite"
            val promoParams = mapOf("version" to com.blankj.utilcode.util.AppUtils.getAppVersionName())
            return retrofitService.getRaw(promoUrl, promoParams)
        }
    }


    class NoUpdateToastCallback(private val activity: Activity) :
        AppUpdater.UpdateCallback {
        override fun onPrepare() {
        }

        override fun onConfirm() {
        }

        /**
         * Only onCancel reacts, with a long "暂无更新" toast; the other three callbacks do nothing.
         * startUpgradeCheck registers this callback for its firmware check.
         */
        override fun onCancel() {
            ToastHelper.getInstance().showLong(activity, "暂无更新", 0)
        }

        override fun onShown() {
        }

    }


    /**
     * Google 下载信息保存key
     */
    const val KEY_GOOGLE_INSTALL_INFO = "KeyGoogleInstallInfo"

    class GoogleInstallInfoCallback :
        QyNetRequester.QyNetRequesterAllExtraCallback<String?> {
        /**
         * onSuccess is left empty because all handling happens in onComplete, which receives the
         * raw Retrofit response.
         */
        override fun onSuccess(data: String?, reqFlagParam: Any?) {}
        override fun onComplete(
            isSuccess: Boolean,
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            originResponseBody: Response<ResponseBody>?,
            call: Call<ResponseBody>?,
            reqFlagParam: Any?
        ): Boolean {
            try {
                // Only an HTTP 200 response is parsed, and body().string() reads the whole body
                // for that. Any other code, or a missing response, leaves the model null.
                val googleInstallerInfoModel = if (originResponseBody != null && originResponseBody.code() == 200) {
                    JsonUtil.fromJson(
                        originResponseBody.body()?.string(),
                        GoogleInstallerInfoModel::class.java
                    )
                } else null
                // The data is stored under KEY_GOOGLE_INSTALL_INFO only when status is 1 and data
                // is present. In every other case the previously stored value stays untouched.
                if (googleInstallerInfoModel != null && googleInstallerInfoModel.status == 1 && googleInstallerInfoModel.data != null) {
                    Hawk.put(KEY_GOOGLE_INSTALL_INFO, googleInstallerInfoModel.data)
                    AppUtils.logLongMessage("================>google下载信息获取成功")
                } else {
                    // The logged code is the Retrofit response code when a response object exists,
                    // and httpCode otherwise.
                    val code = if (originResponseBody != null) {
                        originResponseBody.code()
                    } else httpCode

                    AppUtils.logLongMessage("================>google下载信息获取失败，httpCode=${code}, status=${googleInstallerInfoModel?.status}")
                }
            } catch (e: Exception) {
                // Parse and IO exceptions are caught and logged by class name only, so the stored
                // value stays as it was.
                AppUtils.logLongMessage("================>google下载信息解析异常：${e.javaClass.simpleName}")
            } finally {
                // Both bodies are closed whatever happened above, so the response does not keep
                // its connection open.
                originResponseBody?.body()?.close()
                originResponseBody?.errorBody()?.close()
            }
            return false
        }
    }



    /**
     * Set when a version check starts (VersionCheckAction) or reports no update. It gates later
     * checkAppVersionUpdate calls made without a callback.
     */
    internal var isInitGetUpdated = false

    /**
     * Builds the SDK config and starts JYAccSDK with it, then hooks the SDK's log output and
     * passes on an existing login. The user agent is read from QyNetRequester at this moment,
     * becoming an empty string when that returns null, so later changes to the requester's user
     * agent are not seen by the SDK.
     */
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
                .setAppVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .setNotifyCustomizedChannelName(com.blankj.utilcode.util.AppUtils.getAppName())
                .setNotifyGlobalAccConfig(JyAccNotifyConfigBean(notifyGameLargeLogo = R.mipmap.ic_launcher_foreground))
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
            object : FloatAssistantBallDelegate.Companion.FloatBallListener() {
                // Both float-ball callbacks only log their arguments; node and protocol changes
                // trigger nothing else here.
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
        // Each SDK log line is appended to LogRecorder with a JYACCSDKLOG prefix, and lines
        // containing DNS_SVR_STATE are also printed through logLongMessage. An exception from
        // either step is caught and reported with Timber.wtf, so it does not propagate back into
        // the SDK.
        JYAccSDK.getInstance().injectDoLogAspectListener { logText ->
            try {
                if (logText?.contains("DNS_SVR_STATE") == true) {
                    AppUtils.logLongMessage("JYACCSDKLOG--->$logText")
                }
                LogRecorder.getInstance().append("JYACCSDKLOG--->$logText")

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
        // Only a session already logged in when this runs is passed to the SDK; the result
        // callback ignores all three of its arguments.
        if (MemberManager.isLoggedIn()) {
            JYAccSDK.getInstance().setLoginCredential(MemberManager.getLoginCredential()) { _, _, _ -> }
        }
    }

    /**
     * 初始化日志记录与上传配置
     */
    fun initLog(application: Application) {
        // Logs go to the LjbShareLog directory with at most 200 files, a maxFileSize of 5242880 (5
        // × 1024 × 1024) and keepDays 5. Uploads are encrypted, and files are kept after they are
        // uploaded.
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
     * Runs once, the first time AppHelper is accessed, before any of its members are used.
     */
    init {
        NativeUtil.classes7Init0(4)
    }

    /**
     * Joins the app to the network layer. Runs after QyNetRequester.init (init replaces the whole
     * config): network log lines go to the log recorder unchanged, every request reports start,
     * end and errors through NetRequestStateListener, and response cookies are tracked. The cookie
     * kept from the last run is sent again from the first request on.
     */
    fun D(inputNode: Application) {
        val requester = QyNetRequester.getInstance()
        requester.injectDoLogAspectListener(NetLogEventListener())
        requester.injectDoLogCheckConverter(NetLogIdentityConverter())
        // The state listener is written as a field of the config object that getQyNetInitConfig
        // returns, rather than registered through an inject call like the two log hooks above.
        requester.getQyNetInitConfig().commonNetRequesterStateListener = NetRequestStateListener()
        // An empty domain set means every host's Set-Cookie headers are tracked.
        requester.bindQyNetRequesterTrackEventListener(CookieTrackingListener(emptySet(), inputNode))
        // The key is the same string as COOKIE_PREF_KEY in CookieTrackingListener. A null or blank
        // saved value leaves both App.netRequestCookie and the common header unchanged.
        val savedCookie = PreferenceCache.getInstance(inputNode).getString("api_request_cookie", null)
        if (!savedCookie.isNullOrBlank()) {
            App.netRequestCookie = savedCookie
            requester.updateCommonHeaderMap(mapOf("Cookie" to savedCookie))
        }
    }

    /**
     * Reports a user-action event through [reportAppEvent], with the device ([deviceId]) or plug-in
     * ([plugInId]) it concerns as its extra flag. An event that is not [isImmediate] is sent from the
     * main thread's queue, after what is running now.
     */
    fun reportEvent(beanAppEvent: BaseAppEventInfo?, deviceId: String? = null, plugInId: String? = null, isImmediate: Boolean = true) {
        // extraFlag takes deviceId when it is non-null and plugInId otherwise. With both given the
        // device wins, and the duplicate key built in reportAppEvent ends in the device ID.
        val send = { reportAppEvent(beanAppEvent, extraFlag = deviceId ?: plugInId) }
        if (isImmediate) send() else AppUtils.runDelayed(0L) { send() }
    }

    /** [reportEvent] for the callers that name the event eventHead. */
    fun reportEvent(eventHead: BaseAppEventInfo?) = reportEvent(beanAppEvent = eventHead)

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
        // The event is logged before the null check, so even a null event leaves a log line.
        AppUtils.logLongMessage("trickEventPointReport-->$baseAppEventInfo")
        if (baseAppEventInfo == null) return
        if (onlyOnceEveryday && baseAppEventInfo is BeanAppEventForAction) {
            val mDay = baseAppEventInfo.action_name
            val mDayReport = Hawk.get("report_day_$mDay", "")
            // The marker is a yyyyMMdd date in the default locale and time zone, stored per
            // action_name. It is written before the request is sent, so a request that later fails
            // still counts as today's report.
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
                // The key is action_name, plus "_" and extraFlag when extraFlag is not blank:
                // action "x" with flag "d1" gives "x_d1". Events that are not
                // BeanAppEventForAction, or have a null action_name, skip this check.
                val key = keyAppend + if (extraFlag.isNullOrBlank()) "" else "_$extraFlag"
                val alreadyReported = BaseAppEventInfo.alreadyReportPointList.contains(key)
                // With isIgnoreDuplicate true (the default) the event is always sent and its key
                // is only recorded the first time. With false or null, a key already in
                // alreadyReportPointList stops the send.
                if (isIgnoreDuplicate == true || !alreadyReported) {
                    if (!alreadyReported) {
                        BaseAppEventInfo.alreadyReportPointList.add(key)
                    }
                } else return
            }
        }
        // showLoading may be null and is passed on as it is; the outcome reaches callBack through
        // TrickEventReportCallback.
        QyNetRequester.getInstance().execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = ActionEventReportProvider(baseAppEventInfo),
            isSelfLoadingShow = showLoading,
            isToastErrMsg = false,
            curNetRequesterResultCallback = TrickEventReportCallback(callBack)
        )
    }

    /**
     * 打点--->网络上报
     * @param reportJsonStr 打点json
     */
    fun reportRawJson(reportJsonStr: String) {
        // Sent with no loading popup and no error toast; DefaultStringCallback receives the
        // result.
        QyNetRequester.getInstance().execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = ClientSearchReportProvider(reportJsonStr),
            isSelfLoadingShow = false,
            isToastErrMsg = false,
            curNetRequesterResultCallback = DefaultStringCallback()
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
        // When requireLogin(true) returns false the method ends here and opCallback is never
        // called.
        if (!MemberManager.requireLogin(true)) return
        // Sends AddWishRequest with the platform first and the game ID second, shows "加载中..."
        // while it runs, and lets the requester toast errors.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, AddWishRequest(gamePlatform, gameId),
            loadingMsgStr = "加载中...",
            isSelfLoadingShow = true,
            isToastErrMsg = true,
            curNetRequesterResultCallback = BooleanResultCallback(opCallback)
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
        // When requireLogin(true) returns false the method ends here and opCallback is never
        // called.
        if (!MemberManager.requireLogin(true)) return
        // Sends RemoveWishProvider; BooleanResultCallback2 reports true on success and false on
        // failure.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, RemoveWishProvider(gamePlatform, gameId),
            loadingMsgStr = "加载中...",
            isSelfLoadingShow = true,
            isToastErrMsg = true,
            curNetRequesterResultCallback = BooleanResultCallback2(opCallback)
        )
    }

    /**
     * 权限申请 + 本地网络权限
     * @param permissionNames 需要申请的权限
     * @param callBack 权限申请回调,返回的参数：1.是否授权 2.权限信息
     */
    fun requestPermissions(vararg permissionNames: String, callBack: (allGranted: Boolean?, msg: String?) -> Unit) {
        var activity: Activity? = null
        // The app's current activity is preferred, then the top activity, and either one is
        // skipped when it is finishing or destroyed.
        App.globals.currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity = it }
        if (activity == null) ActivityUtils.getTopActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity = it }
        // With no usable activity, callBack gets false plus a fixed message and no permission
        // request is made.
        if (activity == null) {
            callBack(false, "The activity is unavailable.")
            return
        }
        // activity is a local var that is assigned inside a lambda, so Kotlin does not smart-cast
        // it after the null check, which is why !! appears here.
        val builder = XXPermissions.with(activity!!).permission(permissionNames)
        if (localNetworkPermission in permissionNames) builder.Z()
        builder.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // all is false when only some permissions were granted; the message is the granted
                // names joined with ", ".
                callBack(all, permissions.joinToString())
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // When never is true the message is fixed; otherwise it lists the denied
                // permissions.
                callBack(false, if (never) "Partial permissions are denied." else "need: $permissions")
            }
        })
    }

    /**
     * Checked through ContextCompat in arePermissionsGranted, and chosen instead of
     * NEARBY_WIFI_DEVICES from SDK 37 on in getMissingPermissions.
     */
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
        // Example: on SDK 34 with location granted and nearby Wi-Fi not granted, the default call
        // returns [NEARBY_WIFI_DEVICES]; on SDK 37 the same slot checks localNetworkPermission.
        // Below SDK 33 needNearby defaults to false, so only location can be reported missing.
        val specialPermission = if (Build.VERSION.SDK_INT >= 37) localNetworkPermission else Manifest.permission.NEARBY_WIFI_DEVICES
        if (needNearby && !arePermissionsGranted(specialPermission)) missing.add(specialPermission)
        return missing
    }

    /** [getMissingPermissions] with the default nearby / local-network check; location unless [needLocation] is false. */
    fun getMissingPermissionsDefault(needLocation: Boolean = true): MutableList<String> = getMissingPermissions(needLocation)

    /**
     * 检测通知权限(API 33起)和写入文件权限(API 29及以下),返回尚未授予的权限列表
     */
    fun checkNotificationAndWriteFilePermission(): MutableList<String> {
        val missing = mutableListOf<String>()
        // Each check depends on the SDK level: notifications only from SDK 33, external write only
        // below 30. On SDK 30 to 32 the list is therefore always empty.
        if (Build.VERSION.SDK_INT >= 33 && !arePermissionsGranted(Manifest.permission.POST_NOTIFICATIONS)) missing.add(Manifest.permission.POST_NOTIFICATIONS)
        if (Build.VERSION.SDK_INT < 30 && !arePermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return missing
    }

    /**
     * 检查权限是否全部已授予，本地网络权限直接通过系统接口检查
     */
    fun arePermissionsGranted(vararg permissionNames: String): Boolean {
        // Without a top activity every permission counts as not granted. An empty argument list
        // returns true, and the loop stops at the first permission that is not granted.
        val activity = ActivityUtils.getTopActivity() ?: return false
        for (permission in permissionNames) {
            // localNetworkPermission is checked directly with ContextCompat.checkSelfPermission;
            // every other name goes through XXPermissions.isGranted.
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
        // Only the first permission in the list is ever requested; the rest of the list is not
        // asked for here.
        val permission = permissions.firstOrNull()
        if (permission == null) {
            allowAction()
            return
        }

        // allowAction runs when the permission is granted, or when its last occurrence in the list
        // is the final entry, as with a one-item list. In every other case onNearbyDenied runs.
        requestPermissions(permission) { granted, _ ->
            if (granted == true || permissions.lastIndexOf(permission) == permissions.lastIndex) allowAction.invoke()
            else onNearbyDenied.invoke()
        }
    }

    /**
     * Asks for the permissions one after another and runs [onGranted] once all are through; a
     * denied nearby-Wi-Fi or local-network permission ends the chain with [onDenied]
     * (PermissionResultHandler decides, after each answer).
     */
    fun requestPermissionsOrDenied(permissions: List<String>, onGranted: () -> Unit, onDenied: () -> Unit) {
        val permission = permissions.firstOrNull()
        // An empty list calls onGranted at once. Otherwise only the first permission is requested
        // here, and PermissionResultHandler gets the full list together with both callbacks.
        if (permission == null) {
            onGranted()
            return
        }
        requestPermissions(permission, callBack = PermissionResultHandler(permission, onDenied, permissions, onGranted))
    }

    fun reportActiveEvent() {
        // Once the submitAppActiveEvent flag is true in Hawk, nothing more is done; this method
        // itself never sets the flag.
        val hasSubmit = Hawk.get("submitAppActiveEvent", false)
        when {
            // Otherwise runDelayedAfterLoading with 2000L starts DeviceOaidReporter.getOaid(false)
            // with an empty callback.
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
        // Without MainActivity.mainActivity nothing happens, and the callback is not called
        // either.
        val mainActivity = MainActivity.mainActivity ?: return
        AppUtils.logLongMessage("====checkAppVersionUpdate===callFlag:$callFlag===>isHasCallback:${onlyGetFirmwareVerCallBack != null}===>isInitGetUpdated:$isInitGetUpdated===>devVersion:${DeviceManager.getCurLjbDeviceBean()?.hardwareFirmwareVersion}")
        // Without a callback this runs once: VersionCheckAction sets isInitGetUpdated when a check
        // starts. With a callback it checks again every time.
        if (onlyGetFirmwareVerCallBack == null && isInitGetUpdated) return
        if (onlyGetFirmwareVerCallBack != null && DeviceManager.getCurLjbDeviceBean()?.hardwareFirmwareVersion.isNullOrBlank()) {
            onlyGetFirmwareVerCallBack(false)
            return
        }
        // launchDone is tested when the delayed block runs, not at call time, so a check whose
        // delay ends before launch is finished is simply dropped.
        AppUtils.runDelayed(delayMill) {
            if (!App.getInstance().launchDone) return@runDelayed
            val isOlboxV4OrX1Pro = DeviceManager.getNetworkDevice()?.isOlboxV4OrX1Pro() ?: false
            // A repeat check is skipped while AppUpdater reports an upgrade in progress, unless
            // isOlboxV4OrX1Pro is true for the network device; a missing device counts as false.
            if (isInitGetUpdated && !isOlboxV4OrX1Pro && AppUpdater.isUpgrading()) return@runDelayed
            AppUpdater().apply {
                setUpdateCallBack(object : AppUpdaterCallBack {
                    // Only the no-update answer sets isInitGetUpdated in this callback, and the
                    // caller's callback gets false.
                    override fun noUpdateExist() {
                        onlyGetFirmwareVerCallBack?.invoke(false)
                        isInitGetUpdated = true
                    }

                    // This kind of update is reported to the callback as false and shows no tip
                    // here.
                    override fun updateFor1v(version: String?, updateUrl: String?, fileSize: String?, fileMD5: String?, description: String?) {
                        onlyGetFirmwareVerCallBack?.invoke(false)
                    }

                    override fun updateForLjbBox(version: String?, isForceUpgrade: Boolean?, updateUrl: String?, fileMD5: String?, fileSize: String?, upgradeLog: String?, channel: String?) {
                        when {
                            // If the firmware tip was already flagged, the callback gets true and
                            // no new tip appears. Otherwise the flag is set, the callback is not
                            // called, and a bottom tip is shown. When systemInfoNeedUpdate is null
                            // the flag cannot be stored, so the tip appears on each such answer.
                            SystemMonitor.systemInfoNeedUpdate?.isShowUpdateFirmwareTip == true -> onlyGetFirmwareVerCallBack?.invoke(true)
                            else -> {
                                SystemMonitor.systemInfoNeedUpdate?.isShowUpdateFirmwareTip = true
                                // This return leaves only updateForLjbBox, so a destroyed
                                // MainActivity simply gets no tip.
                                if (mainActivity.isDestroyed) return
                                mainActivity.runOnUiThread {
                                    // The update link posts MsgVersionDataReset and then opens the
                                    // device setting page for the current device.
                                    // openDeviceSettingPage does nothing when that device is null.
                                    makeBottomTip(
                                        backColor = Color.parseColor("#ffffe3"), contentText = "固件版本更新",
                                        hyperColor = "#CC362E", minCountDown = 15, hyperText = " 立即更新",
                                        hyperClick = {
                                            EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgVersionDataReset))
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
                // The check that also hears the update dialog's outcome: the client ads load after it.
                VersionCheckAction(onlyGetFirmwareVerCallBack, mainActivity, this).invoke()
            }
        }
    }

    /**
     * 检查是否安装了GooglePlay套装
     */
    fun checkGooglePlayAvailable(context: Activity, function: () -> Unit): Boolean {
        // All three packages must be installed, and the store package must also have a launch
        // intent; without one the suite counts as missing.
        var installedSuite = arePackagesInstalled("com.google.android.gsf", "com.google.android.gms", "com.android.vending")
        if (context.packageManager.getLaunchIntentForPackage("com.android.vending") == null) {
            installedSuite = false
        }
        // The hint dialog opens only when the suite is missing, and function runs only from its
        // confirm callback; the same result is returned either way.
        if (!installedSuite) InstallHintDialog(context, object : AppUtils.Helpers.PopupCallback { override fun onConfirm() = function.invoke() }).show()
        return installedSuite
    }

    fun arePackagesInstalled(vararg pkgNames: String?): Boolean {
        // Uses the application context, falling back to the top activity. With neither, or with no
        // names passed, the result is false.
        val context: Context = App.getContext() ?: ActivityUtils.getTopActivity() ?: return false
        if (pkgNames.isEmpty()) {
            return false
        }
        try {
            for (name in pkgNames) {
                // A null or empty name fails the check. getPackageInfo throws
                // NameNotFoundException for a package that is not installed, and the catch turns
                // that into false.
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
        // Glide.with on the application context ties the load to the application rather than to a
        // screen, so leaving an activity does not cancel it. DiskCacheStrategy.RESOURCE caches the
        // decoded result rather than the downloaded original.
        Glide.with(App.getContext())
            .load(picUrl)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
            .into(object : CustomTarget<Drawable>() {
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
        // Nothing is scheduled when no user is logged in; the delayed block itself only logs
        // callTag.
        if (!MemberManager.isLoggedIn()) return
        AppUtils.runDelayedAfterLoading(delayMills) {
            AppUtils.logLongMessage("===============》开始执行：$callTag")
        }
    }

    /**
     * 刷新一次日志输出文件
     */
    fun flushLogs() {
        // Flushes with no loading popup; the LogFlushAction and NoLogToastAction singletons
        // receive the network-state and no-log callbacks.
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
        // The upload carries the common user agent (an empty string when null) and the login
        // credential as headers, plus log_type application and encrypted 1 as parameters.
        // isLoading is handed to LogUploadToggleAction.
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
        // Locale.US keeps "." as the decimal separator, which the regex below depends on. Example:
        // 1.5 is formatted as 1.500000000000000.
        val formatted = String.format(Locale.US, "%.15f", number)
        // The regex removes trailing zeros and a dot left bare by that removal: 1.500000000000000
        // gives 1.5, 2.000000000000000 gives 2, and 100.000000000000000 gives 100.
        val trimmed = Regex("\\.?0+$").replace(formatted, "")
        return if (trimmed.isEmpty()) "0" else trimmed
    }

    /**
     * 拼接请求使用的User-Agent
     */
    fun getUserAgent(context: Context): String {
        val appVersion = com.blankj.utilcode.util.AppUtils.getAppVersionName()
        val deviceId = DeviceUuidFactory(context).getDeviceUuid()
        // Seven fields are joined with "/": device model, "Android", OS release, App.appChannel,
        // "accelerator_ljb", app version name and device UUID.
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
        // Errors are toasted by the requester. callback receives the parsed model, or null on
        // failure, through DiscountGameListCallback.
        QyNetRequester.getInstance().execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = GameStoreListProvider(
                platform, psPlatform, nsPlatform, country, categoryIds, psnUpgradeFree,
                supportCn, isWish, sort, page, pageSize, keyword
            ),
            isSelfLoadingShow = false,
            isToastErrMsg = true,
            curNetRequesterResultCallback = DiscountGameListCallback(callback)
        )
    }


    /**
     * 打开设备设置页面
     */
    fun openDeviceSettingPage(activity: Activity?, deviceBean: DeviceBean?) {
        // Both arguments are required.
        if (activity == null || deviceBean == null) return
        // The device is stored through createCacheSettingDevice before SettingLjbBoxActivity
        // starts.
        DeviceManager.createCacheSettingDevice(deviceBean)
        ActivityNavigator.from(activity).to(SettingLjbBoxActivity::class.java).start()
    }

    /**
     * 打开设备网络设置页面
     */
    fun openDeviceNetworkSetting(deviceBean: DeviceBean?) {
        // A null device does nothing.
        deviceBean ?: return
        DeviceManager.createCacheSettingDevice(deviceBean)
        // Navigation starts from the top activity. The 4pro network page is chosen when
        // isOlboxV4OrX1Pro is true, and the general network page otherwise.
        ActivityNavigator.from(ActivityUtils.getTopActivity())
            .to(if (deviceBean.isOlboxV4OrX1Pro()) SettingLjb4proNetworkActivity::class.java else SettingLjbNetworkActivity::class.java)
            .start()
    }

    /**
     * 请求对应的公共数据
     */
    fun refreshNetService() {
        // Runs with no loading popup and no error toast; GoogleInstallInfoCallback keeps the
        // result under KEY_GOOGLE_INSTALL_INFO.
        QyNetRequester.getInstance().execNetApiRequest(
            retrofitService = NetService::class.java,
            qyNetRequesterProvideMethod = GoogleSuiteProvider(),
            isSelfLoadingShow = false,
            isToastErrMsg = false,
            curNetRequesterResultCallback = GoogleInstallInfoCallback()
        )
    }

    /**
     * 检查固件升级
     */
    /** The upgrade check of the About page: a check the user started, nothing installed unasked. */
    fun startUpgradeCheckDefault(activity: Activity) = startUpgradeCheck(activity, false)

    /**
     * MsgVersionDataReset is posted before the check starts. A fresh AppUpdater then registers
     * NoUpdateToastCallback and checks the firmware, with isAutoStartUpgrade passed through, null
     * included.
     */
    fun startUpgradeCheck(activity: Activity, isAutoStartUpgrade: Boolean? = false) {
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgVersionDataReset))
        AppUpdater().apply {
            registerUpdateCallBack(NoUpdateToastCallback(activity))
            checkFirmwareUpgrade(isAutoStartUpgrade)
        }
    }

    /**
     *  检查并请求通知权限
     */
    @SuppressLint("WrongConstant")
    fun requestNotificationThen(activity: Activity?, continueAction: () -> Unit) {
        // A missing, finishing or destroyed activity skips the permission request and continues
        // straight away.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            continueAction.invoke()
            return
        }
        // Android 13及以上需要POST_NOTIFICATIONS权限
        if (Build.VERSION.SDK_INT >= 33 && !XXPermissions.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            // From SDK 33, when the notification permission is not yet granted,
            // PermissionRequestCallback receives continueAction. In every other case
            // continueAction runs directly.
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
            // With five or more devices in DeviceManager.allDeviceList the toast shows and the
            // bind page is not opened. A null activity returns without any message.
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
    internal fun showFirmwareUpgradeDialog(activity: Activity, deviceFlagStr: String?, needFirmwareUpgradeBean: UpdateAppBean.FirmwareUpgrade?): Boolean {
        // Returns false without showing anything when deviceFlagStr is blank, no bean is given, or
        // an upgrade is already running.
        if (deviceFlagStr.isNullOrBlank() || needFirmwareUpgradeBean == null || AppUpdater.isUpgrading()) return false
        // Holds the dates on which this device's dialog was dismissed, stored in Hawk under a key
        // per deviceFlagStr.
        var hintDates: ArrayList<String>? = Hawk.get("KeyForHintUpgradeFirm_$deviceFlagStr")
        val nowDate = DateFormatUtils.getNowDate("yyyy-MM-dd")
        //根据弹窗频率判断是否需要弹出
        when (needFirmwareUpgradeBean.dialog_frequency) {
            // dialog_frequency 2 shows the dialog once ever, because any stored date blocks it.
            // Frequency 3 shows it every time. Any other value allows it at most once a day,
            // blocked when a stored date equals today's yyyy-MM-dd.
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
                    // upgrade_type 1 labels the button "了解更多"; any other value, null included,
                    // labels it "立即升级".
                    1 -> "了解更多"
                    else -> "立即升级"
                },
                btnOkAction = {
                    post(MsgOperationEvent(MsgOperationEvent.MsgShowGuideForSteamDeck))
                    when (needFirmwareUpgradeBean.upgrade_type) {
                        // upgrade_type 1 opens jump_url through browserOpenUrlLink, passing 2 when
                        // jump_type is 1 and 1 otherwise.
                        1 -> AppUtils.browserOpenUrlLink(activity, if (needFirmwareUpgradeBean.jump_type == 1) 2 else 1, needFirmwareUpgradeBean.jump_url)
                        else -> {
                            //进入升级
                            (DeviceManager.setBothDeviceBean ?: DeviceManager.getCurLjbDeviceBean())?.let { DeviceManager.createCacheSettingDevice(it) }
                            // Other types cache setBothDeviceBean, or else the current device,
                            // then open the update page with ParamBoolean true only for
                            // firmware_type 4. The tap report sends upgrade_type plus one, with
                            // null counted as 0: type 1 reports 2, and null reports 1.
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
                btnCancelAction = { post(MsgOperationEvent(MsgOperationEvent.MsgShowGuideForSteamDeck)) },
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
        // True only means the dialog was requested. Today's date is appended to the stored list
        // when the dialog is dismissed, so a dialog that is never dismissed records nothing.
        return true
    }

    // ==================== 网页 JS 桥（WebJsBridge）用到的辅助方法 ====================

    fun printLog(msg: String?) = AppUtils.printLog(msg)

    /**
     * This wrapper and the ones around it hand their arguments to AppUtils unchanged, so the JS
     * bridge can reach them through AppHelper.
     */
    fun showToast(msg: CharSequence?, isLong: Boolean = false, context: Context? = null) = AppUtils.showToast(msg, isLong, context)

    fun runDelayed(delayMills: Long, block: () -> Unit) = AppUtils.runDelayed(delayMills, block)

    /** 友盟式自定义事件：交给应用的事件记录 */
    fun reportMobEvent(context: Context?, eventId: String?, params: Map<String, Any?>?) = AppUtils.reportEvent(context, eventId, params)

    /** 在网页中执行 JS（总在主线程执行） */
    fun evaluateJs(webView: android.webkit.WebView?, jsStr: String, activity: Activity? = null) {
        webView ?: return
        // The javascript: prefix is removed because evaluateJavascript takes the bare script:
        // "javascript:f()" becomes "f()".
        val script = if (jsStr.startsWith("javascript:")) jsStr.substring("javascript:".length) else jsStr
        val action = Runnable { webView.evaluateJavascript(script, null) }
        // With an activity the script runs through runOnUiThread; without one it is posted to the
        // WebView's own queue. The script result is discarded.
        if (activity != null) activity.runOnUiThread(action) else webView.post(action)
    }

    /** 把网络图片显示到给出的 ImageView 上（不是 ImageView 时不处理） */
    fun loadImage(imgUrl: String?, view: View?) {
        // Views that are not ImageViews are ignored, and so are null or blank URLs.
        val imageView = view as? android.widget.ImageView ?: return
        if (imgUrl.isNullOrBlank()) return
        // Glide.with(imageView) ties the load to that view's lifecycle.
        Glide.with(imageView).load(imgUrl).into(imageView)
    }

    /**
     * Forwards to AppUtils.redirectByTypeSwapped with the arguments in the same order.
     */
    fun jumpByRedirectType(activity: Activity?, redirectType: Int?, redirectTarget: String?, title: String?) =
        AppUtils.redirectByTypeSwapped(activity, redirectType, redirectTarget, title)

    /**
     * Forwards to AppUtils.openCustomerService; by default no initial message is sent and no hint
     * is shown.
     */
    fun openSobot(activity: Activity?, initSendMsg: String? = null, isShowHint: Boolean = false) =
        AppUtils.openCustomerService(activity, initSendMsg, isShowHint)

    /** 会员充值 */
    fun openMemberRecharge() = AppUtils.openVipPage()

    /** 购买各型号联机宝 */
    fun openLjb4ProBuyPage(activity: Activity?) = AppUtils.openProShopping(activity)

    fun openLjbX1ProBuyPage(activity: Activity?) = AppUtils.openX1ProShopping(activity)

    /**
     * The 3c and 3Pro helpers both call AppUtils.openBuyMachinePage, so both lead to the same
     * page.
     */
    fun openLjb3cBuyPage(activity: Activity?) = AppUtils.openBuyMachinePage(activity)

    fun openLjb3ProBuyPage(activity: Activity?) = AppUtils.openBuyMachinePage(activity)

}
