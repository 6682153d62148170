/*
 * Exposes native functions to the JavaScript of a WebView page through @JavascriptInterface
 * methods. These run on a binder thread, so any method that touches views or closes the page moves
 * to the UI thread via runOnUiThread, View.post or a main-looper Handler. Most calls forward to
 * app helpers. The longer paths are account binding (a session link is read from the page HTML and
 * posted to a bind endpoint), detail loading, real-name dialogs, plugin HTTP relays and payment.
 * Payment runs x, then the order API, CreateOrderCallback, A, PayResultListener, E and
 * sendPayResultToH5. Results reach the page by evaluating JS calls such as getMsgDetails,
 * responseCallBack and payResultCallback.
 */
package webH5

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import utils.MemberManager
import com.android.qy.payment.base.OnPayMsgCallback
import com.android.qy.payment.base.OnPayResultListener
import com.android.qy.payment.base.PaymentConfig
import com.android.qy.payment.base.PaymentResult
import com.android.qy.payment.base.PaymentTool
import com.android.qy.payment.base.PaymentType
import com.android.qy.payment.domestic.DomesticPayment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jy.acc.sdk.JYAccSDK
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.app.secguard.NativeUtil
import com.qy.log.recorder.LogRecorder
import com.qy.net.requester.QyNetRequester

import events.MsgOperationEvent
import events.post

import java.util.Locale

import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.MobClickEvent
import models.MsgNotifyDetailsBean
import models.UserIsBindInfoBean

import mqtt.DeviceManager

import net.NetService

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.jsoup.Jsoup

import presents.PayPresenter

import navigation.ActivityNavigator as Router

import elbeTro.httpManager.PluginHttpManager
import elbeTro.httpManager.WebRequestBean

import ui.ReceivingAddressActivity

import utils.AppEventReporter
import utils.AppHelper
import utils.AuthDialogHelper
import utils.CommonUtils
import utils.DeviceUuidFactory
import utils.JsonUtil
import utils.LogUtil
import utils.ShareManager as ShareToolUtil
import utils.UserManager

import widget.BottomWebPopup

/**
 * The optional views, ids and share helper are used only by specific methods, and a null one turns
 * that method into a no-op. Closing the page always goes through closeWebCallback.
 */
class WebJsBridge(
    private val activity: Activity,
    private val webView: WebView?,
    private val loadUrl: String?,
    private val shareToolUtil: ShareToolUtil? = null,
    private val shareImgV: View? = null,
    private val couponRy: View? = null,
    private val notifyId: Int? = null,
    private val helpIdStr: String? = null,
    private val closeWebCallback: () -> Unit,
) {
    /**
     * Guard for bindAccount. It is set when a bind starts and cleared on an empty session, on
     * success and on failure. A bind attempted while it is true is answered with a false bind
     * callback.
     */
    private var bindingInProgress = false

    @JavascriptInterface
    fun getUserName(): String {
        return MemberManager.getUserName()
    }

    /**
     * closeNativePage and closeWeb behave the same. Both run closeWebCallback on the UI thread
     * because JS calls arrive off the main thread.
     */
    @JavascriptInterface
    fun closeNativePage() = activity.runOnUiThread { closeWebAction() }

    @JavascriptInterface
    fun closeWeb() = activity.runOnUiThread { closeWebAction() }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun createOrderAndPay(jsonParam: String?) {
        // The order is created against the app's current foreground activity, while the analytics
        // event below uses the activity this bridge was built with.
        val activity = App.getInstance().getmCurrentActivity()
        x(activity, jsonParam)
        AppHelper.reportMobEvent(this.activity, "memberstore_paybtn_click", null)
    }

    /**
     * Skips order creation: payWithJson treats the page JSON itself as an already-created order
     * and hands it straight to A.
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun directlyPaymentOrder(jsonParam: String?) = payWithJson(App.getInstance().getmCurrentActivity(), jsonParam)

    @JavascriptInterface
    fun getAuthenticationInfo(): String {
        // Login fields are added only when a user is logged in. deviceInfo is a JSON string nested
        // as a string property, so the page must parse it a second time.
        val jsonObject = JsonObject()
        UserManager.run {
            if (isLogin()) {
                jsonObject.addProperty("token", getToken())
                jsonObject.addProperty("uid", getUid())
                jsonObject.addProperty("userName", getLoginUserName())
                jsonObject.addProperty("phoneNum", getPhoneNum())
            }
        }
        jsonObject.addProperty("deviceInfo", JsonUtil.toJson(BaseAppEventInfo()))
        // A missing user agent becomes an empty string, so the property is always present.
        jsonObject.addProperty("QYUserAgent", QyNetRequester.getInstance().getCommonUserAgent() ?: "")
        return jsonObject.toString()
    }

    /**
     * Returns an empty string, never null, when there is no current device or its MAC is blank.
     */
    @JavascriptInterface
    fun getBindLjbMacAddress(): String = if (DeviceManager.getCurLjbDeviceBean() == null) "" else
        DeviceManager.getCurLjbDeviceBean()?.getDeviceMac()?.takeIf { it.isNotBlank() } ?: ""

    @JavascriptInterface
    fun getCurDevAccGameState() {
        // Returns nothing to the page. The state is requested through an EventBus event, so any
        // answer arrives asynchronously from whoever handles it.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgGetDevCurAccState))
    }

    @JavascriptInterface
    fun goBack() = activity.runOnUiThread { goBackOrClose() }

    @JavascriptInterface
    fun goBuyLjb(ljbProducts: String) {
        // Only these four product keys open a page. Any other value does nothing.
        when (ljbProducts) {
            "ljb4pro" -> AppHelper.openLjb4ProBuyPage(activity)
            "ljbX1pro" -> AppHelper.openLjbX1ProBuyPage(activity)
            "ljb3c" -> AppHelper.openLjb3cBuyPage(activity)
            "ljb3pro" -> AppHelper.openLjb3ProBuyPage(activity)
        }
    }

    @JavascriptInterface
    fun getDeviceUuid(): String = DeviceUuidFactory(activity).deviceUuid

    @JavascriptInterface
    fun getDeviceStatusBarHeight(): Int = CommonUtils.getStatusBarHeight(activity)

    @JavascriptInterface
    fun getTimeDifferenceValue(): Long = CommonUtils.timeOffset

    @JavascriptInterface
    fun mobClickEvent(json: String?) {
        // Null or empty input is ignored, and parse errors are caught and printed so the JS call
        // never throws.
        if (TextUtils.isEmpty(json)) return
        try {
            val data: MobClickEvent = Gson().fromJson(json, MobClickEvent::class.java)
            AppHelper.reportMobEvent(activity, data.event, data.data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onHtml(url: String, html: String?) {
        AppHelper.printLog("====Robin=======url:$url===>finish getHtmlContent:${!TextUtils.isEmpty(html)}")
        // Acts only when the intent carries both webUrlNsBtnId and webUrlNsHost, and the loaded
        // url matches that host per matchesNsHost.
        if (!TextUtils.isEmpty(url) && hasNsExtras() && matchesNsHost(url)) {
            val doc = html?.let { Jsoup.parse(it) }
            if (doc != null) {
                // The element id comes from the webUrlNsBtnId extra. The href of that element is
                // taken as the bind session, and a missing attribute yields an empty string, which
                // bindAccount then rejects.
                val element = activity.intent.getStringExtra("webUrlNsBtnId")?.let { doc.getElementById(it) }
                if (element != null) {
                    val session = element.attr("href")
                    AppHelper.printLog("====Robin==========>get ns session:${!TextUtils.isEmpty(session)}")
                    bindAccount(session)
                }
            }
        }
    }

    private fun hasNsExtras() = !activity.intent.getStringExtra("webUrlNsBtnId").isNullOrEmpty() &&
            !activity.intent.getStringExtra("webUrlNsHost").isNullOrEmpty()

    private fun matchesNsHost(url: String?) = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(activity.intent.getStringExtra("webUrlNsHost")) && (
            url!!.lowercase(Locale.getDefault()).startsWith("http://${activity.intent.getStringExtra("webUrlNsHost")?.lowercase(Locale.getDefault())}") ||
            url.lowercase(Locale.getDefault()).startsWith("https://${activity.intent.getStringExtra("webUrlNsHost")?.lowercase(Locale.getDefault())}"))

    @SuppressLint("CheckResult")
    fun bindAccount(bindSession: String?) {
        if (bindingInProgress) {
            // A rejected duplicate leaves the flag untouched, so the bind already running keeps
            // ownership of it.
            post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, false, 0))
            AppHelper.showToast("正在执行绑定中,请完成后再试", true, null)
            return
        }
        // Set before the empty check, so the empty branch must reset it itself.
        bindingInProgress = true
        if (TextUtils.isEmpty(bindSession)) {
            bindingInProgress = false
            post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, false, 0))
            AppHelper.showToast("认证关键信息为空,请重试", true, null)
            return
        }
        // The session is posted as the form field "code". The string argument is the loading text
        // shown while the request runs.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> { retrofitService ->
                retrofitService.postForm("/api/common_bll/v1/game_store/switch/bind_user", mapOf("code" to (bindSession ?: "")))
            }, "认证中...", curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                bindingInProgress = false
                // Parsed bind info is broadcast first so listeners refresh their data, then the
                // success callback follows.
                post(MsgOperationEvent(MsgOperationEvent.MsgPlatformDataInfoRefresh, JsonUtil.fromJson(data, UserIsBindInfoBean.Data::class.java)))
                post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, true, 0))
                AppHelper.showToast("绑定成功", true, null)
                // The page closes two seconds later, on the UI thread, so the toast stays visible
                // while the page is still open.
                AppHelper.runDelayed(2000L) { activity.runOnUiThread { closeWebCallback.invoke() } }
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                bindingInProgress = false
                post(MsgOperationEvent(MsgOperationEvent.MsgPlatformBindCallback, false, 0))
                AppHelper.showToast("认证失败,请重试", true, null)
                // The failure path closes the page after the same two-second delay.
                AppHelper.runDelayed(2000L) { activity.runOnUiThread { closeWebCallback.invoke() } }
                return false
            }
        })
    }

    @JavascriptInterface
    fun jumpToMemberRecharge() = AppHelper.openMemberRecharge()

    @JavascriptInterface
    fun cancelAccountSuccess() = EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgAccountCancellationSuccess))

    @JavascriptInterface
    fun getContent() {
        // Only these two exact load URLs are served, and any other value returns without a
        // request. A null id is rendered as the text "null" in the path.
        val requestUrl = when (loadUrl) {
            "https://www.vendor.example/specials/LjbAppMsg-v2" -> "/api/common_bll/v1/client_notifications/$notifyId"
            "https://web.vendor.example/#/help-detail" -> "/api/common_bll/v1/sobot_questions/${helpIdStr}/detail"
            else -> return
        }

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> { retrofitService ->
                retrofitService.get(requestUrl, emptyMap())
            }, "消息详情加载中...", curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                when (loadUrl) {
                    "https://www.vendor.example/specials/LjbAppMsg-v2" -> {
                        val infoObj = JsonUtil.fromJson(data, MsgNotifyDetailsBean::class.java)
                        // The notification detail is serialized to JSON and becomes the call
                        // argument. If it is missing, a quoted string literal is passed instead.
                        val content = infoObj?.notification_detail?.let {
                            "getMsgDetails(${JsonUtil.toJson(infoObj.notification_detail)})"
                        } ?: "getMsgDetails('消息详情为空')"
                        AppHelper.evaluateJs(webView, content, activity)
                    }

                    "https://web.vendor.example/#/help-detail" -> {
                        // Only answer_desc is copied, under the key "content". A missing field
                        // still calls getMsgDetails with an empty object {}.
                        val resultJson = JSONObject()
                        val jsonObj = JsonUtil.parseJsonObject(data)
                        if (jsonObj != null && jsonObj.has("answer_desc")) {
                            resultJson.put("content", jsonObj.optString("answer_desc"))
                        }
                        AppHelper.evaluateJs(webView, "getMsgDetails(" + resultJson + ")", activity)
                    }
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                // On failure the page receives a string literal rather than an object, so
                // getMsgDetails must accept both forms.
                AppHelper.evaluateJs(webView, "getMsgDetails('加载失败,请稍后重试')", activity)
                return false
            }
        })
    }

    @JavascriptInterface
    fun rightTitleShowHide(jsonParam: String?) {
        if (TextUtils.isEmpty(jsonParam)) return
        try {
            val jsonObj = JsonUtil.parseJsonObject(jsonParam)
            // Only operationFlag "CouponFilter" is handled. Any other or missing flag ends the
            // call.
            val functionName = if (jsonObj != null && jsonObj.has("operationFlag")) jsonObj.getString("operationFlag") else null
            if (TextUtils.isEmpty(functionName)) return
            when (functionName) {
                "CouponFilter" -> {
                    // optInt gives 0 for a missing key, so an absent isShowOrHide hides the coupon
                    // view, and only 1 shows it.
                    val isShowOrHide = jsonObj!!.optInt("isShowOrHide")
                    // Posting to the view's queue applies the change on the UI thread. Nothing
                    // happens when couponRy is null.
                    couponRy?.post { setCouponVisibility(isShowOrHide) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showToast(msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun setCouponVisibility(isShowOrHide: Int) {
        couponRy?.visibility = if (1 == isShowOrHide) View.VISIBLE else View.GONE
    }

    @JavascriptInterface
    fun showNativeToast(jsonParam: String?) {
        if (!TextUtils.isEmpty(jsonParam)) {
            val jsonObj = JsonUtil.parseJsonObject(jsonParam)
            if (jsonObj != null && jsonObj.has("msgStr")) {
                try {
                    // The second argument is true when timeFlag is absent or equals 1, and false
                    // for any other value. A non-integer timeFlag throws and is caught.
                    AppHelper.showToast(jsonObj.getString("msgStr"), !jsonObj.has("timeFlag") || 1 == jsonObj.getInt("timeFlag"), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JavascriptInterface
    fun shareRequestPro(json: String?) {
        if (!TextUtils.isEmpty(json) && shareToolUtil != null) {
            // Both checks must pass. shareToolUtil is a val, so the null check lets it be used
            // without !!.
            shareToolUtil.shareRequest(json!!, false)
        }
    }

    @JavascriptInterface
    fun shareRequestSetting(json: String?) {
        if (shareToolUtil != null) {
            // A null json is passed through unchanged, and updateShareImage turns it into an empty
            // string.
            activity.runOnUiThread { updateShareImage(json) }
        }
    }

    private fun updateShareImage(img: String?) {
        // The !! relies on the null check in shareRequestSetting, which is the only caller.
        val imgUrl = shareToolUtil!!.getShareImgUrl(img ?: "")
        AppHelper.loadImage(imgUrl, shareImgV)
    }

    @JavascriptInterface
    fun openLoginComponent() {
        // Repeated calls within the fast-click window are dropped, so rapid taps open one login
        // page.
        if (CommonUtils.isFastClick()) return
        UserManager.showLoginPage(null)
    }

    @JavascriptInterface
    fun jumpAppPage(jsonParam: String?) {
        if (!TextUtils.isEmpty(jsonParam)) {
            val jsonObj = JsonUtil.parseJsonObject(jsonParam)
            if (jsonObj != null && jsonObj.has("redirect_type")) {
                try {
                    // redirect_type must be an int and redirect_target is optional. A non-integer
                    // redirect_type throws and is caught.
                    AppHelper.jumpByRedirectType(activity, jsonObj.getInt("redirect_type"), if (jsonObj.has("redirect_target")) jsonObj.getString("redirect_target") else null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Two overloads of openSobot: the JS side selects one by the number of arguments it passes.
     */
    @JavascriptInterface
    fun openSobot(initSendMsg: String?) = AppHelper.openSobot(activity, initSendMsg, false)

    @JavascriptInterface
    fun openSobot() = AppHelper.openSobot(activity)

    @JavascriptInterface
    fun realNameAuthStatus(json: String?) {
        if (!TextUtils.isEmpty(json)) {
            try {
                val jsonObj = JSONObject(json)
                // win_close counts as shown only for the exact text "SHOW". Absent or any other
                // value gives false.
                val winCloseIsShow = if (jsonObj.has("win_close")) "SHOW" == jsonObj.getString("win_close") else false
                val errMsg = if (jsonObj.has("error_msg")) jsonObj.getString("error_msg") else null
                val rewardDesc = if (jsonObj.has("reward_desc")) jsonObj.getString("reward_desc") else null

                if (jsonObj.has("biz_code")) {
                    // "NOT_AUTH" opens dialog kind 1, and any other biz_code opens kind 2. With no
                    // biz_code at all, no dialog is opened here.
                    when (jsonObj.getString("biz_code")) {
                        "NOT_AUTH" -> Handler(Looper.getMainLooper()).post {
                            showUnauthorizedTip(
                                winCloseIsShow,
                                errMsg,
                                rewardDesc
                            )
                        }

                        else -> Handler(Looper.getMainLooper()).post {
                            showAuthorizedTip(
                                winCloseIsShow,
                                errMsg,
                                rewardDesc
                            )
                        }
                    }
                }
                if (jsonObj.has("is_adult")) {
                    val isAdult = jsonObj.getInt("is_adult")
                    // Posts to the main looper are queued in order, so this dismiss or reshow runs
                    // after any dialog queued for biz_code above.
                    Handler(Looper.getMainLooper()).post { handleAdultCheck(isAdult, winCloseIsShow, errMsg, rewardDesc) }
                    // Whenever is_adult is present, the page is closed. The close is queued on the
                    // main thread after the adult check.
                    activity.runOnUiThread { closeWebCallback.invoke() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun openWebUrl(path: String) = CommonUtils.openWebPage(activity, "https://web.vendor.example$path", "")

    @JavascriptInterface
    fun toOrderPage() = CommonUtils.openWebPage(activity, "https://web.vendor.example/#/new-order", "")

    @JavascriptInterface
    fun asyncRequest(json: String?) {
        if (TextUtils.isEmpty(json)) return
        // Destructures WebRequestBean by its components. url, postData and reqModel are required
        // non-empty; headers, params and scriptEvaluate are passed on as given.
        val (url, postData, reqModel, headerMap, paramMap, scriptEvaluate) = Gson().fromJson(json, WebRequestBean::class.java)
        if (TextUtils.isEmpty(reqModel) || TextUtils.isEmpty(url) || TextUtils.isEmpty(postData)) return
        AppHelper.printLog("绑定联机宝插件===> asyncRequest $url $postData(BINDPLUGIN)")
        // The method is upper-cased, so "post" and "Post" both work. Any value other than POST or
        // GET is ignored.
        when (reqModel!!.uppercase(Locale.getDefault())) {
            "POST" -> PluginHttpManager.instance.asyncPost(url!!, postData!!, headerMap, paramMap, scriptEvaluate, object : PluginHttpManager.Callback {
                override fun onError(error: String?) {
                    // The error or result is inserted unquoted into the JS call text, so it must
                    // already be a valid JS expression, such as JSON, for responseCallBack to
                    // receive it.
                    AppHelper.evaluateJs(webView, "responseCallBack($error)")
                }

                override fun onResponse(result: String?) {
                    AppHelper.evaluateJs(webView, "responseCallBack($result)")
                    AppHelper.printLog("绑定联机宝插件===> asyncRequest success(${LogUtil.LogType.BINDPLUGIN})")
                }
            })

            "GET" -> PluginHttpManager.instance.asyncGet(url!!, postData!!, headerMap, paramMap, scriptEvaluate, object : PluginHttpManager.Callback {
                override fun onError(error: String?) {
                    AppHelper.printLog("绑定联机宝插件===> asyncRequest $error(${LogUtil.LogType.BINDPLUGIN})")
                    AppHelper.evaluateJs(webView, "responseCallBack($error)")
                }

                override fun onResponse(result: String?) {
                    AppHelper.evaluateJs(webView, "responseCallBack($result)")
                    AppHelper.printLog("绑定联机宝插件===> asyncRequest success(${LogUtil.LogType.BINDPLUGIN})")
                }
            })
        }
    }

    @JavascriptInterface
    fun startReceivingAddress() {
        Router.newIntent(activity).to(ReceivingAddressActivity::class.java).launch()
    }

    private fun goBackOrClose() {
        // Steps back through the WebView history first. The page closes only at the start of
        // history, or when there is no WebView.
        if (webView?.canGoBack() == true) webView.goBack() else closeWebCallback.invoke()
    }

    private fun closeWebAction() {
        closeWebCallback.invoke()
    }

    /**
     * Dialog kind 1 with no delay. Calls inside the fast-click window are dropped.
     */
    private fun showUnauthorizedTip(winCloseIsShow: Boolean, errMsg: String?, rewardDesc: String?) {
        if (!CommonUtils.isFastClick()) {
            AuthDialogHelper.getInstance().showAuthDialog(1, winCloseIsShow, 0L, errMsg, rewardDesc)
        }
    }

    /**
     * The same as showUnauthorizedTip but with dialog kind 2.
     */
    private fun showAuthorizedTip(winCloseIsShow: Boolean, errMsg: String?, rewardDesc: String?) {
        if (!CommonUtils.isFastClick()) {
            AuthDialogHelper.getInstance().showAuthDialog(2, winCloseIsShow, 0L, errMsg, rewardDesc)
        }
    }

    /**
     * Outside the fast-click window, any open auth dialog is dismissed. Only is_adult 0 reshows
     * kind 2, after a 1500 ms delay.
     */
    private fun handleAdultCheck(isAdult: Int, winCloseIsShow: Boolean, errMsg: String?, rewardDesc: String?) {
        if (!CommonUtils.isFastClick()) {
            AuthDialogHelper.getInstance().dismissAuthDialog()
            if (isAdult == 0) {
                AuthDialogHelper.getInstance().showAuthDialog(2, winCloseIsShow, 1500L, errMsg, rewardDesc)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun payWithJson(activity: Activity, payJsonStr: String?) {
        // z reads the pay type. If it is unsupported, z shows a toast and nothing else happens;
        // otherwise the same parsed object goes to A as the order.
        val payJsonObj = JsonUtil.parseJsonObject(payJsonStr)
        z(payJsonObj)?.let {
            A(activity, it, payJsonObj)
        }
    }

    companion object {
        init {
            // Runs once, when the class is first loaded, before any bridge instance exists.
            NativeUtil.classes7Init0(7)
        }
    }

    /**
     * Supplies the order-creation request: the flattened page fields are posted as a form.
     */
    class OrderFormRequest(private val map: HashMap<String, String>) :
        QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.postForm("/api/order_bll/v2/orders", map)
        }
    }

    /**
     * Connects order creation to payment. A response that fails to parse reaches A as null and is
     * reported as "-884"; a request failure is reported as "-883" with the server message.
     */
    class CreateOrderCallback(
        private val bridge: WebJsBridge,
        private val activity: Activity,
        private val payType: PayPresenter.PayType,
    ) : QyNetRequester.QyNetRequesterAllCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            bridge.A(activity, payType, JsonUtil.parseJsonObject(data))
        }

        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
            bridge.sendPayResultToH5(payType, false, "-883", errMsg, false)
            return false
        }
    }

    /**
     * Keeps the created order id so that E can log the payment result against it.
     */
    class PayResultListener(
        private val bridge: WebJsBridge,
        private val payType: PayPresenter.PayType,
        private val createOrderId: String,
    ) : OnPayResultListener {
        override fun onPayResult(
            type: PaymentType,
            isSuccess: Boolean,
            resultCode: PaymentResult,
            msgOrData: String?,
        ) {
            bridge.E(payType, createOrderId, type, isSuccess, resultCode, msgOrData)
        }
    }

    /**
     * Forwards pay SDK messages to the log recorder. A installs it only when the config has no
     * callback yet.
     */
    class PayMsgLogger : OnPayMsgCallback {
        override fun onPayMsgPrint(msg: String?) {
            LogRecorder.getInstance().record(msg, null)
        }
    }

    // Order creation and payment: the order is created on the order API, its payment parameters go
    // to the pay SDK, and the SDK's result goes back to the page (payResultCallback).
    private fun A(activity: Activity, curPaymentType: PayPresenter.PayType, createOrderResultObj: JSONObject?) {
        // The created order may come wrapped in "data".
        val orderObj = createOrderResultObj?.optJSONObject("data") ?: createOrderResultObj
        if (orderObj == null) {
            sendPayResultToH5(curPaymentType, false, "-884", "订单信息为空", false)
            return
        }
        // optString gives "" for missing keys, so the first non-empty id wins. For example,
        // {"orderId":"","id":"42"} yields "42". If none of the keys has a value, the id is "".
        val createOrderId = listOf("order_id", "orderId", "id").map { orderObj.optString(it) }.firstOrNull { it.isNotEmpty() } ?: ""
        // The pay SDK's parameters: Alipay's order string, or WeChat's JSON (appid, partnerid, prepayid, ...).
        val payParams = listOf("pay_params", "pay_info", "payInfo", "order_info").map { orderObj.opt(it) }.firstOrNull { it != null && it != JSONObject.NULL }?.toString()
            ?: orderObj.toString()
        // Reuses the global payment config, or creates and registers one, so the SDK calls below
        // always find a config.
        val config = PaymentTool.getPaymentConfig() ?: PaymentConfig().also { PaymentTool.setPaymentConfig(it) }
        if (config.onPayMsgCallback == null) config.onPayMsgCallback = PayMsgLogger()
        val listener = PayResultListener(this, curPaymentType, createOrderId)
        // Both SDK calls are made on the UI thread, whichever thread delivered the order.
        activity.runOnUiThread {
            when (curPaymentType) {
                PayPresenter.PayType.Ali -> DomesticPayment.getInstance().alipay(activity, payParams, listener)
                PayPresenter.PayType.WeChat -> {
                    // An appid found in the WeChat parameters overwrites config.wxPayKey before
                    // the call. Parameters that are not JSON leave the key unchanged.
                    JsonUtil.parseJsonObject(payParams)?.optString("appid")?.takeIf { it.isNotEmpty() }?.let { config.wxPayKey = it }
                    try {
                        DomesticPayment.getInstance().wechatPay(activity, payParams, listener)
                    } catch (e: Exception) {
                        // A throw from wechatPay is routed through the same listener as
                        // OtherError, so the page still receives a result.
                        listener.onPayResult(PaymentType.WX, false, PaymentResult.OtherError, e.message)
                    }
                }
            }
        }
    }

    private fun E(
        curPaymentType: PayPresenter.PayType,
        createOrderId: String,
        type: PaymentType,
        isSuccess: Boolean,
        resultCode: PaymentResult,
        msgOrData: String?,
    ) {
        LogRecorder.getInstance().record("pay result order:$createOrderId type:$type isSuccess:$isSuccess result:$resultCode msg:$msgOrData", null)
        // The result code is sent as text. The cancel flag is true only for UserCancel.
        sendPayResultToH5(curPaymentType, isSuccess, resultCode.value.toString(), msgOrData, resultCode == PaymentResult.UserCancel)
    }

    // The page names the pay type in "pay_type" (or "payType"/"type"): 0/"wx" WeChat, 1/"ali" Alipay.
    private fun z(payJsonObj: JSONObject?): PayPresenter.PayType? {
        val payType = PayPresenter.PayType.from(listOf("pay_type", "payType", "type").map { payJsonObj?.opt(it) }.firstOrNull { it != null && it != JSONObject.NULL })
        // Callers stop on null, so after this toast no order or payment is attempted.
        if (payType == null) {
            activity.runOnUiThread { showPayErrorToast("不支持的支付方式") }
        }
        return payType
    }

    @SuppressLint("CheckResult")
    fun x(activity: Activity, payJsonStr: String?) {
        val payJsonObj = JsonUtil.parseJsonObject(payJsonStr)
        val payType = z(payJsonObj) ?: return
        // Every field the page sent goes into the order form, as text.
        val map = HashMap<String, String>()
        // Values are converted to text, and JSON nulls are skipped. For example,
        // {"pay_type":1,"x":null} becomes {"pay_type":"1"}.
        payJsonObj?.keys()?.forEach { key -> payJsonObj.opt(key)?.takeIf { it != JSONObject.NULL }?.let { map[key] = it.toString() } }
        // The response is handled by CreateOrderCallback, which continues into A with the parsed
        // order.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, OrderFormRequest(map), "订单创建中...", true, true, false, null, null,
            CreateOrderCallback(this, activity, payType)
        )
    }

    private fun sendPayResultToH5(
        payType: PayPresenter.PayType,
        isSuccess: Boolean,
        resultInfo: String?,
        errMsg: String? = null,
        isCancelByUser: Boolean? = false,
    ) {
        val resultJsonObj = JsonObject()
        // type is the enum ordinal, and isSuccess is 1 or 2 rather than a boolean.
        resultJsonObj.addProperty("type", payType.ordinal)
        resultJsonObj.addProperty("isSuccess", if (isSuccess) 1 else 2)
        // The key is left out only when null is passed explicitly. The default is false, so it is
        // usually present.
        if (isCancelByUser != null) {
            resultJsonObj.addProperty("isCancelByUser", isCancelByUser)
        }
        resultJsonObj.addProperty("resultCode", resultInfo)
        // A blank errMsg gets a default success or closed text. An Alipay message containing "{"
        // is raw SDK data and is replaced with a fixed Alipay text; any other message is used as
        // is.
        val message = if (errMsg.isNullOrBlank()) if (isSuccess) "支付成功" else "订单关闭" else if (payType === PayPresenter.PayType.Ali && errMsg.contains(
                "{"
            )
        ) "支付宝支付" + (if (isSuccess) "成功" else "错误") else errMsg
        resultJsonObj.addProperty("message", message)
        AppHelper.run {
            printLog("===WebViewActivity=============>callPayResultToH5Str:$resultJsonObj")
            // Backslashes are escaped before single quotes, so the backslashes added for quotes
            // are not doubled. The JSON then survives as a single-quoted JS string.
            evaluateJs(webView, "payResultCallback('${resultJsonObj.toString().replace("\\", "\\\\").replace("'", "\\'")}')")
            if (isSuccess) {
                // On success, the risk-control popup entry reports one event. Otherwise the report
                // depends on the A/B group, and group B is further split by trial period and
                // acceleration state.
                if (BottomWebPopup.WebPopupKind.RiskControl == App.getBottomWebEnterVipFlag()) {
                    AppEventReporter.reportActionEvent(
                        BeanAppEventForAction(
                            "rish_buySucc"
                        )
                    )
                } else {
                    when (UserManager.getAbGroup()) {
                        UserManager.AbGroup.GROUP_A -> AppEventReporter.reportActionEvent(
                            BeanAppEventForAction(
                                "purchase_A",
                                BaseAppEventInfo.ActionExtraInfo(
                                    app_version = com.blankj.utilcode.util.AppUtils.getAppVersionName()
                                )
                            )
                        )

                        UserManager.AbGroup.GROUP_B -> {
                            val subActName = if (UserManager.isInTrialPeriod() && JYAccSDK.getInstance().isCurAccSuccess()) {
                                "trial_period_buySucc_B"
                            } else {
                                "trial_post_buySucc_B"
                            }
                            AppEventReporter.reportActionEvent(
                                BeanAppEventForAction(
                                    subActName,
                                    BaseAppEventInfo.ActionExtraInfo(
                                        app_version = com.blankj.utilcode.util.AppUtils.getAppVersionName()
                                    )
                                )
                            )
                        }

                        else -> {}
                    }
                }
            } else {
                // On failure, the same message the page receives is also shown as a toast, on the
                // UI thread.
                activity.runOnUiThread { showPayErrorToast(message) }
            }
        }
    }

    private fun showPayErrorToast(msgStr: String) {
        AppHelper.showToast(msgStr, true)
    }
}
