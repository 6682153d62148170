package webH5

import android.webkit.WebView

/**
 * What a page in a WebViewTool reports; each screen overrides the events it needs.
 */
interface WebViewCallback {

    fun onPageStarted(view: WebView?, url: String?) {}

    fun onPageFinished(view: WebView?, url: String?) {}

    /** Loading progress 0-100. */
    fun onPageLoadChange(view: WebView?, newProgress: Int) {}

    fun onReceivedTitle(view: WebView?, titleStr: String?) {}

    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    /** true: the screen handled the address itself and the WebView does not load it. */
    fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    fun onConsoleMessage(view: WebView?, msg: String?) {}
}
