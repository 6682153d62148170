/*
 * Handles the installer download popup. Skipping runs the callback, confirming opens the stored
 * download link, and cancelling does nothing.
 */
package utils

import android.app.Activity
import com.orhanobut.hawk.Hawk
import models.GoogleInstallerInfoModel

class InstallerDownloadListener(
    private val activity: Activity,
    private val callback: () -> Unit
) : AppUtils.Helpers.PopupCallback {

    override fun onSkip() {
        callback()
    }

    override fun onConfirm() {
        // 获取下载地址
        val downloadUrl = Hawk.get<GoogleInstallerInfoModel.GoogleInstallerInfoDataModel?>("KeyGoogleInstallInfo")?.downloadUrl
        // The URL comes from installer info saved in Hawk. A missing record, a missing URL or a
        // blank URL shows an error message instead of opening a link.
        if (downloadUrl.isNullOrBlank()) {
            AppUtils.showMessage("抱歉,谷歌三件套地址异常,无法下载,请重启再试!")
        } else {
            CommonUtils.openLinkWithToken(activity, downloadUrl)
        }
    }

    override fun onCancel() {
        // do nothing
    }
}
