/*
 * Hosts a WebView that loads a URL taken from the fragment arguments, with an optional progress
 * bar. initViews reads "url" and "showProgressBar", and initWebTool then sets up a WebViewTool
 * callback and a JavaScript bridge before loading. loadStateFlag tracks the load: 0 while loading,
 * 1 after a clean finish and 2 after a network error. The error layout appears on a network error
 * and is hidden only when a page finishes while the flag is still 0. Every page start resets the
 * flag to 0, except a start of about:blank, which the error path loads to clear the page.
 */
package ui.fragments.web

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.ui.binding.FragmentBaseWebviewBinding
import app.ext.setVisible
import ui.fragments.BaseFragment
import utils.AppUtils
import webH5.WebJsBridge
import webH5.WebViewCallback
import webH5.WebViewTool
import widget.LollipopFixedWebView
import widget.SlowlyProgressBar

class WebFragment : BaseFragment<FragmentBaseWebviewBinding, WebViewModel>() {
    private var url: String = ""
    private var loadStateFlag = 0;
    private var slowlyProgressBar: SlowlyProgressBar? = null
    private var showProgressBar = false;
    override val mVM by lazy { WebViewModel() }
    override val mBinding by lazy {
        FragmentBaseWebviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        arguments?.let { it ->
            if (it["url"] != null) {
                // The value is cast to String, so a "url" argument of any other type would throw
                // here; setUrl stores it as a String.
                url = it["url"] as String
            }
        }
        arguments?.let {
            // getBoolean returns false when the key is missing.
            showProgressBar = it.getBoolean("showProgressBar")
        }
        slowlyProgressBar = SlowlyProgressBar(mBinding.progressBar)
        initWebTool(
            webView = mBinding.webView,
            webErrorLyt = mBinding.errorLayout.root,
            errorT = mBinding.errorLayout.errorText,
        )
        // When showProgressBar is false the bar stays hidden, and the progress callbacks below
        // also skip it.
        mBinding.progressBar.setVisible(showProgressBar)
    }
    private fun initWebTool(
        webView: LollipopFixedWebView,
        webErrorLyt: View,
        errorT: TextView?,
    ) {


        val webViewTool = WebViewTool(activity as Activity, webView)
        webViewTool.setCallback(false, object : WebViewCallback {
            override fun onPageLoadChange(view: WebView?, newProgress: Int) {
                if (showProgressBar) {
                    slowlyProgressBar?.setProgress(newProgress)
                }
            }

            override fun onConsoleMessage(view: WebView?, msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    // A console error about nativeBackPressEvent closes the hosting activity.
                    if (msg!!.contains("nativeBackPressEvent is not defined")) {
                        activity?.finish()
                    }
                }

            }

            override fun onReceivedTitle(view: WebView?, titleStr: String?) {
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                AppUtils.logLongMessage("===Jordan=============>加载页面出错了,$failingUrl===>$description")

                // Failed images, scripts and stylesheets are ignored, with case-insensitive
                // matching, so a missing asset does not replace the page with the error layout.
                if (!failingUrl.isNullOrBlank() && (
                            failingUrl.endsWith(".png", true) || failingUrl.endsWith(".jpg", true) || failingUrl.endsWith(".jpeg", true)
                                    || failingUrl.endsWith(".gif", true) || failingUrl.endsWith(".bmp", true) || failingUrl.endsWith(".js", true)
                                    || failingUrl.endsWith(".css", true)
                            )
                ) {
                    return
                }
                // Only timeout, DNS lookup, connect and proxy authentication errors count as
                // network problems; any other error leaves the page as it is.
                val canReload = errorCode == WebViewClient.ERROR_TIMEOUT ||
                        errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                        errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION
                if (canReload) {
                    // The start of about:blank leaves the flag at 2, so the finish of that blank
                    // page does not hide the error layout.
                    view?.loadUrl("about:blank")
                    loadStateFlag = 2;
                    errorT?.text = "网络似乎有点问题"
                    AppUtils.setViewsShowOrGone(true, webErrorLyt)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?) {
                AppUtils.logLongMessage("===Jordan=============>加载页面开始")
                if (url != "about:blank") {
                    loadStateFlag = 0;
                }
                if (showProgressBar) {
                    slowlyProgressBar?.start()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                AppUtils.logLongMessage("===Jordan=============>加载页面完成!url:$url")
                // Only a finish that follows a clean start hides the error layout; a later finish
                // with no new start finds the flag at 1 and changes nothing.
                if (loadStateFlag == 0) {
                    loadStateFlag = 1
                    AppUtils.setViewsShowOrGone(false, webErrorLyt)
                }
            }

            override fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load every navigation itself.
                return false
            }

        })
        val webBridge = WebJsBridge(activity as Activity, webView, url, closeWebCallback = { activity?.finish() })
        // The same bridge object is exposed to pages under two names, sendData and UserCenter.
        webViewTool.webView?.addJavascriptInterface(webBridge, "sendData")
        webViewTool.webView?.addJavascriptInterface(webBridge, "UserCenter")
        loadStateFlag = 0;
        webViewTool.loadUrl(url)
    }

    override fun isImmersionBarDarkFont(): Boolean = true;

}
