/*
 * A bottom sheet that loads url into a WebView, with a close button, an optional progress bar and
 * an error layout. onCreate finds the views and passes them to initialWebView. initialWebView sets
 * up a WebViewTool with a callback, exposes one WebJsBridge under two JavaScript names and starts
 * the load. The callback and the popup share loadState: a page start resets it to 0, a finish
 * while it is still 0 hides the error layout, and certain network errors swap in a blank page, set
 * it to 2 and show the error text. addInnerContent sets the card height to 700dp, capped at the
 * app screen height.
 */
package widget

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import app.ext.setVisible
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.bindSingleClick
import webH5.WebJsBridge
import webH5.WebViewCallback
import webH5.WebViewTool

class BottomWebPopup(
    private val hostActivity: Activity,
    private val url: String,
    private val showProgressBar:Boolean = false,
) : BottomPopupView(hostActivity) {

    enum class WebPopupKind {
        RiskControl,
        TrialVip
    }

    /**
     * Created in onCreate and read through ?. by the load callbacks, so progress calls do nothing
     * while it is still null.
     */
    private var progressHelper: SlowlyProgressBar? = null
    override fun getImplLayoutId(): Int  = R.layout.dialog_bottom_web

    override fun onCreate() {
        super.onCreate()
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressHelper = SlowlyProgressBar(progressBar)
        // The layout's webView must be a LollipopFixedWebView, or this cast throws.
        val webView = findViewById<View>(R.id.webView) as LollipopFixedWebView
        val webErrorLayout = findViewById<View>(R.id.webErrorLyt)
        val errorText = findViewById<View>(R.id.errorT) as TextView
        initialWebView(webView,webErrorLayout,errorText)
        findViewById<View>(R.id.closeImgV).bindSingleClick(callback = {
            dismiss()
        })
        // The bar is hidden when showProgressBar is false, and the callbacks check the same flag,
        // so a hidden bar is never started or updated.
        progressBar.setVisible(showProgressBar)
    }

    // 0: 加载中, 1: 加载完成, 2: 加载出错
    private var loadState = 0

    /**
     * Sets up the WebView callbacks, shares one bridge object with page scripts and starts loading
     * url; state changes come back through the callback below, not through return values.
     */
    private fun initialWebView(webView: LollipopFixedWebView, webErrorLayout: View, errorText: TextView)
    {
        val webTool = WebViewTool(hostActivity,webView).also {
            it.setup(false, object : WebViewCallback{
                override fun onConsoleMessage(view: WebView?,msg: String?) {
                    if (!TextUtils.isEmpty(msg))
                    {
                        // A page console message reporting nativeBackPressEvent as undefined
                        // closes the popup.
                        if (msg!!.contains("nativeBackPressEvent is not defined"))
                            dismiss()
                    }
                }

                override fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return false
                }

                override fun onPageFinished(view: WebView?,url: String?) {
                    AppUtils.helpers.logLongMessage("===Orin=============>加载页面完成!url:$url")
                    // After an error, loadState stays 2 through the blank page's start and finish,
                    // so the error layout stays visible. Only a normal load still at 0 hides the
                    // layout.
                    if (loadState == 0) {
                        loadState = 1
                        AppUtils.helpers.setViewsShowOrGone(false, webErrorLayout)
                    }
                }

                override fun onPageLoadChange(view: WebView?,newProgress: Int) {
                    if (showProgressBar)
                        progressHelper?.setProgress(newProgress)
                }

                override fun onPageStarted(view: WebView?,url: String?) {
                    AppUtils.helpers.logLongMessage("===Orin=============>加载页面开始")
                    // Each new load returns to state 0 so that its finish can clear the error
                    // layout; the blank page that covers an error keeps the error state.
                    if (url != "about:blank") loadState = 0
                    if (showProgressBar)progressHelper?.start()
                }

                override fun onReceivedError(view: WebView?,errorCode: Int,description: String?,failingUrl: String?) {
                    AppUtils.helpers.logLongMessage("===Orin=============>加载页面出错了,${failingUrl}===>${description}")
                    // Failures for image, script or stylesheet URLs are ignored,
                    // case-insensitively. For example, .../logo.PNG leaves loadState and the page
                    // as they are.
                    if (failingUrl != null && failingUrl.isNotBlank() && (failingUrl.endsWith(".png", true)
                            || failingUrl.endsWith(".jpg", true) || failingUrl.endsWith(".jpeg", true)
                            || failingUrl.endsWith(".gif", true) || failingUrl.endsWith(".bmp", true)
                            || failingUrl.endsWith(".js", true) || failingUrl.endsWith(".css", true))){
                        //错误的资源路径===>直接忽略
                    }
                    else when (errorCode) {
                        WebViewClient.ERROR_HOST_LOOKUP -> {
                            // Loading about:blank replaces the failed page. onPageStarted does not
                            // reset loadState for this URL, so the 2 set next persists.
                            view?.loadUrl("about:blank")
                            loadState = 2
                            errorText.text = "网络似乎有点问题"
                            AppUtils.helpers.setViewsShowOrGone(true, webErrorLayout)
                        }
                        WebViewClient.ERROR_CONNECT -> {
                            view?.loadUrl("about:blank")
                            loadState = 2
                            errorText.text = "网络似乎有点问题"
                            AppUtils.helpers.setViewsShowOrGone(true, webErrorLayout)
                        }

                        WebViewClient.ERROR_PROXY_AUTHENTICATION -> {
                            view?.loadUrl("about:blank")
                            loadState = 2
                            errorText.text = "网络似乎有点问题"
                            AppUtils.helpers.setViewsShowOrGone(true, webErrorLayout)
                        }

                        WebViewClient.ERROR_TIMEOUT -> {
                            view?.loadUrl("about:blank")
                            loadState = 2
                            errorText.text = "网络似乎有点问题"
                            AppUtils.helpers.setViewsShowOrGone(true, webErrorLayout)
                        }

                    }
                }

                override fun onReceivedTitle(view: WebView?,titleStr: String?) {}
            })
        }
        // The bridge closes the popup through closeWebCallback, the same way as the close button.
        val jsBridge = WebJsBridge(hostActivity,webView,url,closeWebCallback = {
            dismiss()
        })
        // The same bridge is registered under two names, so scripts that call either name reach
        // it.
        webTool.webView?.addJavascriptInterface(jsBridge,"sendData")
        webTool.webView?.addJavascriptInterface(jsBridge,"UserCenter")
        // Set to 0 before loading so that the first onPageFinished can hide the error layout.
        loadState = 0
        webTool.loadUrl(url)
    }

    /**
     * Sizes the card after the popup adds its content, so the height applies to the inflated
     * layout.
     */
    override fun addInnerContent() {
        super.addInnerContent()
        findViewById<View>(R.id.cardView).apply {
            // 设置弹出框的高度
            val displayMetrics = App.getContext().resources.displayMetrics
            val layoutParams = layoutParams
            // Converts 700dp to px, rounding to the nearest pixel. At density 3.0 this is 2100.5,
            // which gives 2100.
            val pixelValue = (700 * displayMetrics.density + 0.5).toInt()
            val defaultPixelValue = ScreenUtils.getAppScreenHeight()
            // The sheet is never taller than the value from ScreenUtils.getAppScreenHeight().
            layoutParams.height = pixelValue.coerceAtMost(defaultPixelValue)
            setLayoutParams(layoutParams)
        }
    }

}
