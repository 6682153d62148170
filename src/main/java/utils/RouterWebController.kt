/*
 * Runs router binding through two off-screen WebViews. The bind page, loaded by `startRouterBind`,
 * calls into native code through `RouterJsBridge`. The native side answers by running functions
 * such as `routerLogin` or `webContentCallBack` in that page. When the page asks for gateway
 * content, `loadPage` opens the URL in a second WebView. `HtmlJsBridge` then stores the HTML in
 * `BindPlugInPresenter.html`, and a two-second timer sends it back through `sendWebContent`.
 * `startRouterBind` must run before the other calls, since they all target `bindWebView`, which
 * `release` sets back to null.
 */
package utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.qeeyou.apps.android.onlinetreasure.App
import functions.NoArgFunction
import models.RouterType
import models.SshStatusModel
import org.json.JSONObject
import presents.BindPlugInPresenter
import elbeTro.httpManager.PluginHttpManager
import elbeTro.httpManager.WebRequestBean
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import widget.BindProcessTitleView
import widget.LollipopFixedWebView

/**
 * 路由器设备web页面控制类
 */
class RouterWebController(private val activity: Activity) {
    /**
     * Recreated on each `startRouterBind`; the previous instance is destroyed first so only one
     * bind page exists at a time.
     */
    private var bindWebView: LollipopFixedWebView? = null

    /**
     * Makes sure one load schedules only one timer; it is cleared again by `WebContentTimerTask`
     * after it reports.
     */
    private var pageLoaded = false//页面是否加载过

    private var contentWebView: LollipopFixedWebView? = null//获取网页内容

    private var timer: Timer? = null//获取网页内容定时器

    @SuppressLint("SetJavaScriptEnabled")
    fun startRouterBind(bindProcessTitleView: BindProcessTitleView, onIdentifyRouterType:  (routerType: RouterType) -> Unit, onRouterErrorBean: (retCode: Int, msg: String, type: String, data: SshStatusModel?) -> Unit, checkRouterInterfaceFailStatus: NoArgFunction<Unit>) {
        bindWebView?.destroy()
        bindWebView = LollipopFixedWebView(activity)
        val webSettings = bindWebView?.settings
        webSettings?.javaScriptEnabled = true
        bindWebView?.clearCache(true)
        // The last lambda routes the bind page's content requests to `loadPage`, with
        // `sendWebContent` as the result callback, so gateway HTML flows back into the same page.
        val jsBridge = RouterJsBridge(activity, bindWebView!!, onIdentifyRouterType, onRouterErrorBean) { uaStr, gateWayUrl ->
            loadPage(uaStr, gateWayUrl, ::sendWebContent)
        }
        // The same bridge is exposed under two JavaScript names, so the page can reach its methods
        // as either `sendData` or `UserCenter`.
        bindWebView?.addJavascriptInterface(jsBridge, "sendData")
        bindWebView?.addJavascriptInterface(jsBridge, "UserCenter")
        webSettings?.setDefaultTextEncodingName("utf-8")
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.domStorageEnabled = true
        webSettings?.builtInZoomControls = true //启用网页缩放功能
        webSettings?.setSupportZoom(false) //禁止网页缩放
        webSettings?.builtInZoomControls = true //启用网页缩放功能
        webSettings?.useWideViewPort = true //调整图片至适合webview的大小
        webSettings?.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // This client reports main-frame load failures through `checkRouterInterfaceFailStatus`.
        bindWebView?.webViewClient = BindWebViewClient(bindProcessTitleView, checkRouterInterfaceFailStatus)
        // 设置WebChromeClient来捕获控制台日志
        bindWebView?.webChromeClient = ConsoleLogChromeClient()
        bindWebView?.loadUrl("https://bindweb.example/#/route-bind-v2")
    }

    fun loginRouter(userName: String, passWord: String) {
        val map = JSONObject()
        map.put("userName", userName)
        map.put("passWord", passWord)
        // `JSONObject` renders as a JSON object literal with quotes escaped, e.g. user `admin` and
        // password `a"b` give `routerLogin({"userName":"admin","passWord":"a\"b"})`.
        val jsStr = "routerLogin($map)"
        AppUtils.helpers.runJavaScript(bindWebView, jsStr)
    }

    /** 同 [loginRouter] */
    fun login(userName: String, passWord: String) = loginRouter(userName, passWord)

    /** 结束绑定，释放网页（同 [release]） */
    fun close() = release()

    /** 同 [release] */
    fun stopBind() = release()

    fun resetRouterStatus() {
        val jsStr = "routerStatusReset()"
        AppUtils.helpers.runJavaScript(bindWebView, jsStr)
    }

    fun sendRouterType(routerType: RouterType) {
        // Gson turns the `RouterType` into a JSON literal, which the page receives as an object
        // argument.
        val jsStr = "routerTypeCallBack(${Gson().toJson(routerType)})"
        AppUtils.helpers.runJavaScript(bindWebView, jsStr)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(ua: String?, gateWayUrl: String, callback: (success: Boolean, data: String?) -> Unit) {
        contentWebView?.destroy()
        // Cleared first so HTML captured by an earlier load cannot be reported for this one.
        BindPlugInPresenter.html = null
        contentWebView = LollipopFixedWebView(activity).apply {
            clearCache(true)
        }
        contentWebView?.settings?.apply {
            javaScriptEnabled = true
        }
        contentWebView?.addJavascriptInterface(HtmlJsBridge(), "java_obj")
        contentWebView?.settings?.apply {
            // A null `ua` keeps the WebView's default user agent.
            ua?.let { userAgentString = ua }
            defaultTextEncodingName = "utf-8"
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            builtInZoomControls = true //启用网页缩放功能
            setSupportZoom(false) //禁止网页缩放
            builtInZoomControls = true //启用网页缩放功能
            useWideViewPort = true //调整图片至适合webview的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        contentWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Redirects can fire `onPageFinished` several times. Only the first one schedules
                // the report, but each one injects the HTML grab again, so the last HTML stored
                // within the two seconds wins.
                if (!pageLoaded) {
                    pageLoaded = true
                    timer?.cancel()
                    timer = Timer().apply {
                        schedule(WebContentTimerTask(callback), 2000)
                    }
                }
                // Builds a JavaScript expression of `<head>` plus the document element's inner
                // HTML plus `</head>`, which is passed to `java_obj.onHtml`.
                val content = "'<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>'"
                contentWebView?.loadUrl("javascript:window.java_obj.onHtml($content);")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        contentWebView?.loadUrl(gateWayUrl)
    }

    /**
     * 定时任务内部类，回调获取到的页面内容
     */
    private inner class WebContentTimerTask(private val callBack: (success: Boolean, data: String?) -> Unit) : TimerTask() {
        /**
         * Runs on the `Timer` thread, so both outcomes are posted to the UI thread before the
         * callback touches `bindWebView`. Null or empty HTML is reported as `(false, null)`.
         */
        override fun run() {
            if (!BindPlugInPresenter.html.isNullOrEmpty()) {
                activity.runOnUiThread { callBack(true, BindPlugInPresenter.html) }
            } else {
                activity.runOnUiThread { callBack(false, null) }
            }
            // Re-arms the guard so the next finished load schedules a new report.
            pageLoaded = false
        }
    }

    private class ConsoleLogChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>onConsoleMessage==========>${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * 发送页面内容给路由器绑定网页
     */
    private fun sendWebContent(success: Boolean, data: String?) {
        // Yields e.g. `webContentCallBack({"success":true,"data":"<head>…</head>"})`.
        val resultObj = JsonObject()
        resultObj.addProperty("success", success)
        resultObj.addProperty("data", data)
        AppUtils.helpers.runJavaScript(bindWebView, "webContentCallBack(${Gson().toJson(resultObj)})")
    }

    /**
     * `onHtml` is called from the page's script on the WebView's JavaScript thread; it hands the
     * HTML to the timer task only through the static `BindPlugInPresenter.html`.
     */
    private class HtmlJsBridge {
        @JavascriptInterface
        fun onHtml(html: String?) {
            AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>onHtml:${html}")
            BindPlugInPresenter.html = html
        }
    }

    private class BindWebViewClient(private val bindProcessTitleView: BindProcessTitleView,
                                    private val checkRouterInterfaceFailStatus: NoArgFunction<Unit>) : WebViewClient() {

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            try {
                // `WebResourceError.getErrorCode`/`getDescription` exist only from API 23, hence
                // the version check around the logging.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 处理网络请求错误
                    val errorCode = error?.errorCode
                    // 网络错误描述
                    val description = error?.description
                    AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>onReceivedError ErrorCode:${errorCode} description:${description}")
                }
                // `isForMainFrame != false` also accepts a null request. Subresource failures are
                // ignored, and so is any failure once the title view already shows
                // `CHECK_ROUTER_OK`.
                if (error != null && request?.isForMainFrame != false && bindProcessTitleView.status != BindProcessTitleView.TitleStep.CHECK_ROUTER_OK) {
                    checkRouterInterfaceFailStatus.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private class RouterJsBridge(private val activity: Activity,
                                 private val webViewOperate: LollipopFixedWebView,
                                 private val onIdentifyRouterType:  (routerType: RouterType) -> Unit,
                                 private val onRouterErrorBean: (retCode: Int, msg: String, type: String, data: SshStatusModel?) -> Unit,
                                 private val execGetWebViewContent: (uaStr: String, gateWayUrl: String) -> Unit) {

        /**
         * 异步请求
         */
        @JavascriptInterface
        fun asyncRequest(json: String?) {
            // The request needs non-empty `type`, `baseUrl` and `path`. Only GET and POST are
            // sent; any other method is dropped with no reply to the page.
            if (!TextUtils.isEmpty(json)) {
                val webRequestBean = Gson().fromJson(json, WebRequestBean::class.java)
                if (!TextUtils.isEmpty(webRequestBean.type) && !TextUtils.isEmpty(webRequestBean.baseUrl) && !TextUtils.isEmpty(
                        webRequestBean.path
                    )
                ) {
                    // Upper-casing accepts `get` or `Get` as `GET`.
                    when (webRequestBean.type!!.uppercase(Locale.getDefault())) {
                        "GET" -> PluginHttpManager.instance
                            .asyncGet(
                                webRequestBean.baseUrl!!,
                                webRequestBean.path!!,
                                webRequestBean.headers,
                                webRequestBean.params,
                                webRequestBean.uuid,
                                object : PluginHttpManager.Callback {
                                    // Errors and responses both go to `responseCallBack`, so the
                                    // page tells them apart only by the payload.
                                    override fun onError(error: String?) {
                                        AppUtils.helpers.runJavaScript(webViewOperate,"responseCallBack(${toJsArgument(error)})" )
                                    }

                                    override fun onResponse(result: String?) {
                                        AppUtils.helpers.runJavaScript(webViewOperate, "responseCallBack(${toJsArgument(result)})")
                                    }
                                })
                        "POST" -> PluginHttpManager.instance
                            .asyncPost(
                                webRequestBean.baseUrl!!,
                                webRequestBean.path!!,
                                webRequestBean.headers,
                                webRequestBean.params,
                                webRequestBean.uuid,
                                object : PluginHttpManager.Callback {
                                    override fun onError(error: String?) {
                                        AppUtils.helpers.runJavaScript(webViewOperate, "responseCallBack(${toJsArgument(error)})")
                                    }

                                    override fun onResponse(result: String?) {
                                        AppUtils.helpers.runJavaScript(webViewOperate,"responseCallBack(${toJsArgument(result)})" )
                                    }
                                })
                    }
                }
            }
        }

        /**
         * Turns text into a JavaScript argument. Valid JSON is re-emitted compactly, e.g. `{
         * "code": 0 }` becomes `{"code":0}`. Text that fails to parse, such as `Not Found`,
         * becomes the quoted string `"Not Found"`. Null, and an empty string (Gson parses it to
         * null), become `null`.
         */
        private fun toJsArgument(text: String?): String {
            if (text == null) return "null"
            return try {
                Gson().toJson(Gson().fromJson(text, JsonElement::class.java))
            } catch (e: JsonParseException) {
                Gson().toJson(text)
            }
        }

        @JavascriptInterface
        fun getWebContent(json: String?) {
            AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>getWebContent:${json}")
            // Malformed or null JSON is ignored. Missing `ua` or `url` keys arrive as empty
            // strings from `optString`.
            val jsonObj = JsonUtil.parseJsonObject(json) ?: return
            activity.runOnUiThread {
                execGetWebViewContent(jsonObj.optString("ua"), jsonObj.optString("url"))
            }
        }

        /**
         * 网关地址
         */
        @JavascriptInterface
        fun getWifiGateWayAddress(): String {
            AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>getWifiGateWayAddress")
            // Besides returning the address synchronously to the page, it posts a `getRouterType`
            // status with code 1 to the native side.
            activity.runOnUiThread { onRouterErrorBean(1, "", "getRouterType", null) }
            return "http://${NetworkHelper.getDhcpGateway(App.getContext())}"
        }

        @JavascriptInterface
        fun routerStatusCallBack(json: String?) {
            AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>routerStatusCallBack:${json}")
            val jsonObj = JsonUtil.parseJsonObject(json) ?: return
            activity.runOnUiThread {
                // `success` is read as an integer code; a missing or non-numeric value yields 0.
                val retCode = jsonObj.optInt("success")
                val msg = jsonObj.optString("msg")
                val type = jsonObj.optString("type")
                // `optString` returns a nested object as its JSON text, which is then parsed into
                // `SshStatusModel`; the model may be null.
                val dataObj = jsonObj.optString("data")
                val data: SshStatusModel? = JsonUtil.fromJson(dataObj, SshStatusModel::class.java)

                onRouterErrorBean(retCode, msg, type, data)
            }
        }

        @JavascriptInterface
        fun routerType(json: String?) {
            AppUtils.helpers.logLongMessage("====BindPlugInDeviceWeb===>routerType:${json}")
            // JSON that does not map to a `RouterType` is dropped without calling back.
            val typeInfo: RouterType = JsonUtil.fromJson(json, RouterType::class.java) ?: return
            activity.runOnUiThread {
                onIdentifyRouterType(typeInfo)
            }
        }

    }

    /**
     * 释放web
     */
    fun release() {
        // Null-safe and idempotent: destroys both WebViews and cancels any pending content report.
        // Calling it again is harmless, and `startRouterBind` can rebuild afterwards.
        bindWebView?.destroy()
        bindWebView = null
        contentWebView?.destroy()
        contentWebView = null
        timer?.cancel()
        timer = null
    }
}
