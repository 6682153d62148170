package utils

import android.app.Activity
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.thirdparty.okhttp3.ResponseBody
import com.qy.net.requester.thirdparty.retrofit2.Call
import com.qy.net.requester.thirdparty.retrofit2.Response
import models.GoogleInstallerInfoModel
import widget.ToastHelper

object AppHelper {

    /**
     * Only onCancel gives feedback, a long "no update" toast; the other callback steps do nothing.
     */
    class NoUpdateToastCallback(private val activity: Activity) :
        AppUpdater.UpdateCallback {
        override fun onPrepare() {
        }

        override fun onConfirm() {
        }

        override fun onCancel() {
            ToastHelper.getInstance().showLong(activity, "暂无更新", 0)
        }

        override fun onShown() {
        }

    }


    /**
     * Google 下载信息保存key
     */
    const val KEY_GOOGLE_INSTALL_INFO = "KeyGoogleInstallInfo"

    /**
     * onSuccess is empty; all handling happens in onComplete, which reads the raw response rather
     * than the parsed data.
     */
    class GoogleInstallInfoCallback :
        QyNetRequester.QyNetRequesterAllExtraCallback<String?> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {}
        override fun onComplete(
            isSuccess: Boolean,
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            originResponseBody: Response<ResponseBody?>?,
            call: Call<ResponseBody?>?,
            reqFlagParam: Any?
        ): Boolean {
            try {
                // The body is parsed only for HTTP 200. Any other code, or no response, leaves the
                // model null.
                val googleInstallerInfoModel = if (originResponseBody != null && originResponseBody.code() == 200) {
                    JsonUtil.fromJson(
                        originResponseBody.body()?.string(),
                        GoogleInstallerInfoModel::class.java
                    )
                } else null
                // Stored only when status is 1 and data is present. On any failure the previously
                // stored value under this key stays untouched.
                if (googleInstallerInfoModel != null && googleInstallerInfoModel.status == 1 && googleInstallerInfoModel.data != null) {
                    Hawk.k(KEY_GOOGLE_INSTALL_INFO, googleInstallerInfoModel.data)
                    AppUtils.logLongMessage("================>google下载信息获取成功")
                } else {
                    // Prefers the response's own code and falls back to httpCode when no response
                    // arrived.
                    val code = if (originResponseBody != null) {
                        originResponseBody.code()
                    } else httpCode

                    AppUtils.logLongMessage("================>google下载信息获取失败，httpCode=${code}, status=${googleInstallerInfoModel?.status}")
                }
            } catch (e: Exception) {
                AppUtils.logLongMessage("================>google下载信息解析异常：${e.javaClass.simpleName}")
            } finally {
                // Both bodies are closed on every path, including after a parse exception.
                originResponseBody?.body()?.close()
                originResponseBody?.errorBody()?.close()
            }
            return false
        }
    }

}
