/*
 * Opens the user agreement page for type 0 and the privacy policy page for other types, in the
 * app's current activity.
 */
package utils

import com.qeeyou.apps.android.onlinetreasure.App

/**
 * 协议链接打开器
 */
internal object ProtocolLinkOpener : (Int, String?) -> Unit {

    override fun invoke(type: Int, linkText: String?) {
        // Any non-zero type, including a negative one, picks the privacy page.
        val resultUrl = if (type == 0) {
            // 用户协议
            "https://app-web.example/#/protocol"
        } else {
            // 隐私政策
            "https://app-web.example/#/privacy"
        }
        openWebPage(App.getInstance().currentActivity, resultUrl, "")
    }
}
