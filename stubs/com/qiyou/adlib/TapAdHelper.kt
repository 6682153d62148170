/* Stand-in for the maker's ad wrapper over TapAd (ads host, cannot run here): splash ads always
 * answer no fill through the callback. Kotlin because callers use it as an object and pass a lambda. */
package com.qiyou.adlib

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tapsdk.tapad.AppContext

object TapAdHelper {
    /** Error code passed to the splash callback when no ad is served. */
    const val CODE_NO_FILL = -1

    enum class AdPlatform {
        taptap
    }

    fun init(context: Context, channel: String?, deviceId: Any?) {
        AppContext.context = context.applicationContext ?: context
    }

    /** The callback runs once, on the main thread, with the no-fill error. */
    fun showSplashAd(
        context: Context,
        adPlatform: AdPlatform,
        codeId: Int,
        timeoutSeconds: Int,
        callback: (Int, String) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            callback(CODE_NO_FILL, "no fill: ${adPlatform.name} ad $codeId not available")
        }
    }
}
