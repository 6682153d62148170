package webH5

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Sets up a screen's WebView the way the app's web pages need it (JavaScript, DOM storage, mixed
 * content, file choosing) and passes the page's events to a WebViewCallback. setup, setCallback
 * and initWebView are the same set-up under the names the screens use.
 */
class WebViewTool(private val activity: Activity, val webView: WebView?) {

    private var callback: WebViewCallback? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(isSupportZoom: Boolean, callback: WebViewCallback?) {
        this.callback = callback
        val view = webView ?: return
        view.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setSupportZoom(isSupportZoom)
            builtInZoomControls = isSupportZoom
            displayZoomControls = false
        }
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@WebViewTool.callback?.onPageStarted(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@WebViewTool.callback?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == false) return
                this@WebViewTool.callback?.onReceivedError(
                    view, error?.errorCode ?: ERROR_UNKNOWN, error?.description?.toString(), request?.url?.toString()
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (this@WebViewTool.callback?.onOverrideUrlLoading(view, url) == true) return true
                // Addresses that are not web pages (app schemes, tel:, mailto:) go to the app that
                // handles them.
                if (url != null && !url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("about:")) {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                return false
            }
        }
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                this@WebViewTool.callback?.onPageLoadChange(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                this@WebViewTool.callback?.onReceivedTitle(view, title)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                this@WebViewTool.callback?.onConsoleMessage(webView, consoleMessage?.message())
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
            ): Boolean {
                this@WebViewTool.filePathCallback?.onReceiveValue(null)
                this@WebViewTool.filePathCallback = filePathCallback
                val intent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                return try {
                    activity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                    true
                } catch (e: Exception) {
                    this@WebViewTool.filePathCallback = null
                    false
                }
            }
        }
    }

    fun setCallback(isSupportZoom: Boolean, callback: WebViewCallback?) = setup(isSupportZoom, callback)

    fun initWebView(isSupportZoom: Boolean, callback: WebViewCallback?) = setup(isSupportZoom, callback)

    fun loadUrl(url: String?) {
        if (url.isNullOrBlank()) return
        webView?.loadUrl(url)
    }

    fun reload() {
        webView?.reload()
    }

    /**
     * Calls the page's JavaScript function name with the given arguments (each passed as a
     * string literal).
     */
    fun callJsFunction(name: String, vararg params: String?) {
        val args = params.joinToString(",") { if (it == null) "null" else "'" + it.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'" }
        val js = "javascript:$name($args)"
        activity.runOnUiThread {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView?.evaluateJavascript(js, null)
            } else {
                webView?.loadUrl(js)
            }
        }
    }

    /**
     * Hands the file picked for the page's file input back to the page.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) return
        val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    companion object {
        const val REQUEST_CODE_FILE_CHOOSER = 0x5301
        private const val ERROR_UNKNOWN = -1
    }
}
