/*
 * Shows a web page in a WebView, taking its URL from the "ParamBase" extra, with a progress bar,
 * the page's own title and an error overlay. initData wires a WebViewTool callback that drives
 * loadStateFlag through 0 (loading), 1 (loaded) and 2 (error), registers one WebJsBridge, and only
 * then loads the URL. The back key, the back button and the bridge's callback all run
 * backBtnEventFun. It lets the page handle back, steps back in WebView history, or finishes.
 * EventBus events about a device account's state are passed on to the page as a JS call.
 */
package ui.otherPage

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebView
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.BaseWebviewBinding
import events.MsgOperationEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppUtils
import utils.SoftInputUtils
import utils.ShareManager
import utils.ViewClickUtils
import webH5.WebJsBridge
import webH5.WebViewCallback
import webH5.WebViewTool
import widget.SlowlyProgressBar

/**
 * 加载URL在WebView中
 */
class CommWebActivity : BaseActivity<BaseWebviewBinding, CommWebViewModel>() {
    private var webUrl: String? = null
    private var stephenWebViewTool: WebViewTool? = null
    private var slowlyProgressBar: SlowlyProgressBar? = null
    override val mBinding: BaseWebviewBinding by lazy {
        BaseWebviewBinding.inflate(layoutInflater)
    }
    override val mVM: CommWebViewModel by lazy {
        CommWebViewModel()
    }

    /**
     * 是否已经加载，0:加载数据中；1:已加载完成；2:加载出错
     */
    private var loadStateFlag = 0

    /**
     * 返回事件处理
     */
    private fun backBtnEventFun() {
        val intent = intent
        // Back goes to the page only when the caller set ParamData to true and the page has
        // finished loading (state 1). While loading or after an error the native path runs. If the
        // page does not define nativeBackPressEvent, onConsoleMessage catches the resulting error
        // and finishes.
        if (intent != null && intent.getBooleanExtra("ParamData", false) && 1 == loadStateFlag) {
            //通知H5，Android端发起了物理返回
            stephenWebViewTool?.callJsFunction("nativeBackPressEvent")
            return
        }
        AppUtils.setBackButtonVisible(mBinding.webview, mBinding.closeWeb)
        //如果存在webview返回页面
        if (this.stephenWebViewTool?.webView?.canGoBack() == true) {
            // The return inside let skips finish() only when a WebView exists to go back in.
            this.stephenWebViewTool?.webView?.let {
                it.goBack()
                return
            }
        }
        //没有webview历史就退出
        finish()
    }

    override fun initData() {
        // May be null when the extra is missing; it is passed on unchanged to the bridge and to
        // loadUrl.
        webUrl = intent.getStringExtra("ParamBase")
        mVM.shareToolUtil = ShareManager(this)
        mBinding.progressBar.max = 100
        slowlyProgressBar = SlowlyProgressBar(mBinding.progressBar)
        stephenWebViewTool = WebViewTool(this, mBinding.webview)
        this.stephenWebViewTool?.initWebView(false, object : WebViewCallback {
            override fun onPageStarted(view: WebView?, url: String?) {
                AppUtils.logLongMessage("===Alex=============>加载页面开始")
                // After a real error the code loads about:blank. Skipping it here keeps state 2,
                // so onPageFinished does not mark the blank page as loaded or hide the error
                // layout.
                if (url != "about:blank") loadStateFlag = 0
                slowlyProgressBar?.onStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                AppUtils.logLongMessage("===Alex=============>加载页面完成!url:$url")
                // Only the change from 0 to 1 hides the error overlay; a page finishing in state 2
                // leaves it showing.
                if (loadStateFlag == 0) {
                    loadStateFlag = 1
                    AppUtils.setViewsShowOrGone(false, mBinding.webError.errorLayout)
                }
                AppUtils.setBackButtonVisible(mBinding.webview, mBinding.closeWeb)
            }

            /**
             * 加载页面失败
             */
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                AppUtils.logLongMessage("===Alex=============>加载页面出错了,$failingUrl===>$description")
                //1.静态资源加载失败时忽略
                val regularError = (!failingUrl.isNullOrBlank() && (failingUrl.endsWith(".png", true)
                        || failingUrl.endsWith(".jpg", true)
                        || failingUrl.endsWith(".jpeg", true)
                        || failingUrl.endsWith(".gif", true)
                        || failingUrl.endsWith(".bmp", true)
                        || failingUrl.endsWith(".js", true)
                        || failingUrl.endsWith(".css", true)))
                if (regularError) {
                    return
                }
                //2.出现-8、-2、-6、-5错误
                val realError = errorCode == -8 || errorCode == -2 || errorCode == -6 || errorCode == -5
                if (realError) {
                    // Replaces the failed page and sets state 2, so back no longer goes to the
                    // page and the refresh button can retry.
                    view?.loadUrl("about:blank")
                    loadStateFlag = 2
                    mBinding.webError.errorText.text = "网络似乎有点问题"
                    AppUtils.setViewsShowOrGone(true, mBinding.webError.errorLayout)
                }
            }

            override fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load every navigation itself.
                return false
            }

            override fun onConsoleMessage(view: WebView?, msg: String?) {
                // Matched by substring on the console text, as produced when nativeBackPressEvent
                // was called on a page that lacks it.
                if (!TextUtils.isEmpty(msg) && msg!!.contains("nativeBackPressEvent is not defined")) {
                    finish()
                }
            }

            //接收h5的url标题
            override fun onReceivedTitle(view: WebView?, titleStr: String?) {
                // A null title clears the title text instead of showing "null".
                mBinding.title.text = titleStr ?: ""
            }

            override fun onPageLoadChange(view: WebView?, newProgress: Int) {
                slowlyProgressBar?.onProgressChange(newProgress)

            }
        })
        // Passed to the bridge so the page can run the same back handling as the hardware key.
        val h5CallNative = {
            backBtnEventFun()
        }
        // notifyId falls back to -1 when absent; helpIdStr may be null.
        val jsBridge = WebJsBridge(
            this,
            mBinding.webview,
            webUrl,
            mVM.shareToolUtil,
            mBinding.share,
            mBinding.couponRy,
            intent.getIntExtra("notifyId", -1),
            intent.getStringExtra("helpIdStr"),
            h5CallNative)

        //添加js桥接收，使H5可以调用android
        stephenWebViewTool?.webView?.addJavascriptInterface(jsBridge, "sendData")
        // The same bridge object is exposed under two JS names, so pages can reach it through
        // either global.
        stephenWebViewTool?.webView?.addJavascriptInterface(jsBridge, "UserCenter")
        loadStateFlag = 0
        stephenWebViewTool?.loadUrl(webUrl)
    }

    override fun initObservers() {
        super.initObservers()
        ViewClickUtils.bindSingleClick(mBinding.back) {
            backBtnEventFun()
        }
        ViewClickUtils.bindSingleClick(mBinding.closeWeb) {
            finish()
        }
        ViewClickUtils.bindSingleClick(mBinding.webError.refreshButton) {
            // Resetting to 0 lets the next onPageFinished mark the page loaded and hide the error
            // overlay.
            loadStateFlag = 0
            stephenWebViewTool?.reload()
        }
    }

    override fun initViews() {
        //适配刘海屏幕、状态栏高度和透明
        AppUtils.adaptStatusBar(
            this,
            mBinding.titleBar,
            statusBarHeight = ImmersionBar.getStatusBarHeight(this).toFloat(),
            darkFont = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.stephenWebViewTool?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 监听回退键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed, so the default finish never runs and backBtnEventFun
        // alone decides.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            backBtnEventFun()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, which the WebView calls require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        when (msgEvent.flag) {
            MsgOperationEvent.MsgDevAccStateChange -> {
                //设备云账号游戏状态变化，刷新H5
                val accJsonData = JsonObject()
                // Expects param0 to be a String and param1 to be an Int.
                accJsonData.addProperty("accDevMac", msgEvent.param0 as String)
                accJsonData.addProperty("accState", msgEvent.param1 as Int)
                // Sends a JSON string such as {"accDevMac":"...","accState":1} as the JS
                // function's argument.
                stephenWebViewTool?.callJsFunction("devAccGameStateEvent", accJsonData.toString())
            }
            else -> {
                //do nothing
            }
        }
    }

    override var useEventBus: Boolean = true

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard opened from the WebView when the activity leaves the foreground.
        SoftInputUtils.hideKeyboard(stephenWebViewTool?.webView)
    }
}
