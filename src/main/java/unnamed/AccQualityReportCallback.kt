/*
 * Handles the outcome of a quality report upload for AccQualityManager. Sub-channel reports only
 * log. A main-channel success keeps a copy of the bean and clears it and the stored failure
 * marker; a failure stores the package name under qualityFailKey.
 */
package unnamed

import android.content.Context
import com.jy.acc.sdk.utils.AccLogManager

class AccQualityReportCallback(
    private val isSubChannelFirst: Boolean?,
    private val isSubChannel: Boolean?,
    private val accController: AccQualityManager,
    private val context: Context,
    private val accPackageName: String?
) : ResponseHandler {
    override fun onResponse(response: String) {
        AccLogManager.getInstance().writeLog(
            "===(${isSubChannelFirst})===>${if (true == isSubChannel) "子通道" else ""}加速质量上报成功",
            false
        )
        // Either flag being true ends here; a null flag counts as false, so state changes only for
        // main-channel reports.
        if (true == isSubChannel || true == isSubChannelFirst) return
        //succ的后面会清空 所以要弄个cache备份
        accController.cachedQualityBean =
            AccHelper.getInstance().fromJson(AccHelper.getInstance().toJson(accController.qualityBean))
        accController.qualityBean = null
        accController.qualityCommitting = false
        AccQualityManager.saveToStorage(context, accController.qualityFailKey, null)
    }

    override fun onError(errorType: Int, code: Int, msg: String?): Boolean {
        AccLogManager.getInstance()
            .writeLog(
                "===(${isSubChannelFirst})===>${if (true == isSubChannel) "子通道" else ""}加速质量上报失败!(${code})${msg}",
                false
            )
        if (true == isSubChannel || true == isSubChannelFirst) return false
        accController.qualityCommitting = false
        AccQualityManager.saveToStorage(context, accController.qualityFailKey, accPackageName)
        // Every branch of onError returns false.
        return false
    }
}
