/*
 * Handles the server's reply to an acceleration-attempt report. Each outcome is logged, marked as
 * the sub channel when isSubChannel is true. Only a main-channel reply changes the shared
 * AccReporter: its attempt beans, its attemptCommitted flag and the value stored under
 * attemptFailKey.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.jy.acc.sdk.utils.AccLogManager

internal class AccelAttemptReporter(
    val sdkController: AccReporter,
    application: Application,
    val isSubChannel: Boolean?,
    val expectedFlag: Boolean?,
    val targetIp: String
) : ResponseHandler {
    val context: Context = application

    override fun onResponse(response: String?) {
        AccLogManager.instance.writeLog(
            "=======>" + (if (isSubChannel == true) "子通道" else "") + "加速尝试上报成功",
            false
        )

        if (isSubChannel == true) return
        
        // The cache is rebuilt from the serialized current attempt before attemptBean is blanked
        // or set to null below, so it must be taken first.
        sdkController.cachedAttemptBean =
            AccHelper.deserializeAttempt(AccHelper.serializeAttempt(sdkController.attemptBean))

        // With expectedFlag true, the bean is kept but its error message is blanked in both
        // copies. Otherwise only the live bean is dropped and the cached one stays.
        if (expectedFlag == true) {
            sdkController.attemptBean?.error_detail?.error_msg = ""
            sdkController.cachedAttemptBean?.error_detail?.error_msg = ""
        } else {
            sdkController.attemptBean = null
        }

        sdkController.attemptCommitted = false
        // Success stores null under attemptFailKey, while onError stores targetIp there.
        AccReporter.saveToStorage(context, sdkController.attemptFailKey, null as String?)
    }

    override fun onError(page: Int, code: Int, response: String?): Boolean {
        AccLogManager.instance.writeLog(
            "=======>" + (if (isSubChannel == true) "子通道" else "") + "加速尝试上报失败!($code)" + response,
            false
        )

        if (isSubChannel == true) return false

        sdkController.attemptCommitted = false
        AccReporter.saveToStorage(context, sdkController.attemptFailKey, targetIp)
        return false
    }
}
