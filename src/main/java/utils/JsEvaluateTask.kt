/*
 * Runs script in webView with a javascript: prefix and logs the returned value through helpers.
 */
package utils

import android.webkit.WebView

/**
 * JavaScript执行任务
 */
internal class JsEvaluateTask(
    private val script: String,
    private val webView: WebView,
) : () -> Unit {

    override fun invoke() {
        // evaluateJavascript must be called on the WebView's UI thread, and the result arrives
        // later in logJsCallback.
        webView.evaluateJavascript("javascript:$script", ::logJsCallback)
    }

    private companion object {

        /**
         * 记录JS回调
         * @param value 回调值
         */
        private fun logJsCallback(value: String?) {
            helpers.logLongMessage("jsCallback: $value")
        }
    }
}
