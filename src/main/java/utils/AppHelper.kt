package utils

import app.acc.domain.AppCategory
import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2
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
import com.qy.net.requester.thirdparty.okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import events.AccountExpirationEvent
import models.DiscountGameListModel
import net.NetService
import org.greenrobot.eventbus.EventBus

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
            // Runs only when a non-blank OAID is stored. There is no loading popup, and the error
            // message is ignored, so the user sees nothing either way.
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                ChannelInfoProvider(deviceOaid),
                showLoading = false,
                ignoreErrMsg = true,
                callback = object : QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        helpers.logLongMessage("================>" + "上报推广激活事件成功")
                    }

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
            helpers.dismissCurrentPopup()
        } else {
            // Falls back to the top activity when App.currentActivity is null.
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
        when (errFlag) {
            2 -> {
                helpers.showToast(activity.getString(R.string.wait_uploading))
            }
            -5 -> {
                // 无日志可上传
                helpers.showToast(activity.getString(R.string.no_upload_log))
            }
            // Flag 0, and any flag not listed here, gives no feedback at all.
            0 -> {
            }
            // A successful end with flag 1 calls uploadLogs again. The same LogUploadListener
            // stays registered, so each following end comes back through this branch.
            1 -> {
                if (isSuccess) {
                    LogRecorder.getInstance().uploadLogs()
                }
                if (showSbDialog) {
                    helpers.dismissCurrentPopup()
                    val message = SpannableString("日志上传${if (isSuccess) "成功" else "失败"}！")
                    val positiveText = if (isSuccess) "联系客服" else "重新上传"
                    val listener = View.OnClickListener { v: View? ->
                        if (isSuccess) {
                            helpers.openFeedbackPage(activity)
                        } else {
                            // 重新上传（递归调用）
                            uploadLog(true)
                        }
                    }
                    // Back press and outside touch are disabled, so the dialog only closes through
                    // its buttons.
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
        override fun onLogUploadStart(hintMsg: String?) {
            if (showSbDialog) {
                // 显示上传中弹窗
                helpers.showLoading(App.currentActivity ?: ActivityUtils.getTopActivity(), "日志上传中...")
            }
        }

        /**
         * Current and total counts and errMsg are not used. Only errFlag and isSuccess decide the
         * UI.
         */
        override fun onLogUploadEnd(isSuccess: Boolean, curUploadNum: Int, sumUploadNum: Int, errFlag: Int?, errMsg: String?) {
            val activity = App.currentActivity ?: ActivityUtils.getTopActivity()
            // 根据上传结果显示相应的结果弹窗
            if (activity != null) {
                // The result UI is posted to the main thread. When no activity is available, the
                // result is dropped silently.
                activity.runOnUiThread {
                    showUploadResult(errFlag, activity, isSuccess, showSbDialog)
                }
            }
        }
    }

    // ----------- Retrofit 请求提供者类 -----------
    class ChannelInfoProvider(private val deviceOaid: String) : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.appChannelInfo(deviceOaid)
        }
    }

    class DiscountGameListCallback(private val onResult: (models.DiscountGameListModel?) -> Unit) :
        QyNetRequesterAllCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            val model = utils.JsonUtil.fromJson(data, models.DiscountGameListModel::class.java)
            onResult(model)
        }

        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
            // Failure is reported as null, so the caller gets exactly one call per request.
            onResult(null)
            return false
        }
    }

    // ==================== 图片加载 ====================
    /**
     * 图片加载回调类（用于Glide.into）
     */
    class DrawableTarget(private val onLoaded: ((Drawable?) -> Unit)?) : e_2<Drawable>() {
        override fun k(drawable: Drawable, transition: f_2<in Drawable>?) {
            onLoaded?.invoke(drawable)
        }

        /**
         * Placeholder changes are ignored. Only the final image or the error reaches onLoaded.
         */
        override fun j(placeholder: Drawable?) {
        }

        /**
         * A load error is passed on as null so the caller can tell it apart from a loaded
         * drawable.
         */
        override fun n(errorDrawable: Drawable?) {
            onLoaded?.invoke(null)
        }
    }

    /**
     * 多跳线路节点的PING
     */
    class MultiHopPingAction(private val host: String?, private val port: Long?) : () -> Unit {
        override fun invoke() {
            JYAccSDK.getInstance().loadMultiLinkMultiHopNodePing(host, port)
        }
    }

    // ==================== 接口结果回调类 ====================
    class BooleanResultCallback2 : QyNetRequesterAllCallback<String> {
        /**
         * When the callback is null, both outcomes are dropped.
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
            // Always reports the adaptation check as passed, whatever the type or message.
            return true
        }

        override fun checkSpecialSceneEventCode(eventCode: Int): String? {
            // Scans every AccErrorCode and returns the message of the first one with a matching
            // code. It returns null when none match.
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
            LogRecorder.getInstance().log(eventStr)
        }
    }

    // 空实现的三参数回调
    object NoOpFunction3 : Function3<Boolean, String?, Any?, Unit> {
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
            // Null values become "", so every key is always sent.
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
            // Null platform or gameId is sent as an empty string rather than omitted.
            val formParams = params.mapValues { it.value?.toString() ?: "" }
            return retrofitService.postForm("/api/common_bll/v2/game_store/remove_wish", formParams)
        }
    }

    // ==================== QyNetRequester 网络层回调 ====================
    class NetRequestStateListener : QyNetRequester.QyNetRequesterStateListener {
        override fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?) {
        }

        override fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?) {
            // Every finished request dismisses the loading popup, including requests that never
            // showed one.
            helpers.dismissLoadingPopup()
        }

        override fun onQyNetRequesterCustomLoading(loadingMsgStr: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
            helpers.showLoadingMessage(loadingMsgStr)
            // Shows the library's loading text through the app's own popup and returns true.
            return true
        }

        override fun onQyNetRequesterRequestErrMsg(errorMsg: String?, requestUrl: String?, reqFlagParam: Any?): Boolean {
            // A null message shows no toast. Non-null messages are rewritten before display.
            if (errorMsg != null) {
                helpers.showToast(CommonUtils2.toUserFriendlyError(errorMsg))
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
            // Log lines pass through unchanged.
            return logStr
        }
    }

    class CookieTrackingListener(private val cookieDomains: Set<String>, private val application: Application) : QyNetRequester.QyNetRequesterTrackEventListener{
        private val COOKIE_PREF_KEY = "api_request_cookie"

        override fun onQyOnceRequestEvent(
            requestUrl: String?,
            qyNetOnceRequestBean: QyNetOnceRequestBean?,
            responseMap: Map<String, List<String>>?
        ) {
            // 检查401状态码和433状态码
            when (qyNetOnceRequestBean?.http_code) {
                // Any 401 posts an expiration event carrying the request URL. Cookie handling
                // below still runs afterwards.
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
            // An unparseable or null URL stops here. The 401/433 handling above has already run by
            // then.
            val urlHost = requestUrl?.toHttpUrlOrNull()?.host ?: return
            // Hosts that equal a listed domain or end with "." plus one, such as "api.x.com" for
            // "x.com", return here, so their cookies are never stored. An empty set filters
            // nothing.
            if (cookieDomains.isNotEmpty() && cookieDomains.any { urlHost == it || urlHost.endsWith(".$it") }) {
                return
            }

            if (!cookieHeaders.isNullOrEmpty()) {
                // Keeps only the name=value part of each header and joins them. For example,
                // ["a=1; Path=/", "b=2; HttpOnly"] becomes "a=1; b=2". The result replaces the
                // whole Cookie value rather than merging with the earlier one.
                val cookieValue = cookieHeaders.joinToString(separator = "; ") { it.substringBefore(";").trim() }
                App.netRequestCookie = cookieValue
                // Updating the common headers makes later requests send this cookie. The value is
                // also kept in App.netRequestCookie and in preferences under COOKIE_PREF_KEY.
                QyNetRequester.getInstance().updateCommonHeaderMap(mapOf("Cookie" to cookieValue))
                PreferenceCache.getInstance(application).put(COOKIE_PREF_KEY, cookieValue)
            }
        }
    }

    class GoogleSuiteProvider : QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val promoUrl = "https://node.example/api/client/get_google_suite"
            val promoParams = mapOf("version" to com.blankj.utilcode.util.d_2.C())
            return retrofitService.getRaw(promoUrl, promoParams)
        }
    }

}
