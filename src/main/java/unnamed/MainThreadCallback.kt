/*
 * Adapts a (code, message, list) callback into a no-argument function that posts the call to the
 * SDK application's main looper. Without a looper it calls back at once with code 4020 and a null
 * list.
 */
package unnamed

import android.os.Handler
import com.jy.acc.sdk.JYAccSDK

class MainThreadCallback(
    val callBack: (Int, String, List<Any?>?) -> Unit,
    val code: Int,
    val errMsg: String,
    val list: List<*>?
) : Function0<Unit> {

    // 在主线程上执行回调
    fun runOnMainThread() {
        val sdk = synchronized(JYAccSDK.Companion) {
            JYAccSDK.instance
        }
        val mainLooper = sdk?.application?.getMainLooper()

        if (mainLooper != null) {
            val mainThreadTask = Runnable {
                callBack(code, errMsg, list)
            }

            // Posting returns at once, and the callback runs later on the main thread.
            Handler(mainLooper).post(mainThreadTask)
        } else {
            // 主线程 Looper 不可用时直接回调错误
            callBack(
                4020,
                "execMainUiThreadCallback looper null",
                null
            )
        }
    }

    override fun invoke() {
        runOnMainThread()
    }
}
