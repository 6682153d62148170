/*
 * Saves a cropped avatar as a PNG in the app cache and uploads it as a multipart PUT for the
 * current member. It then refreshes the global member info and closes the calling activity. Each
 * early failure shows a toast and returns before any request is sent.
 */
package ui.user

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.qy.net.requester.QyNetRequester
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import net.NetService
import utils.MemberManager
import utils.AppUtils.helpers as UiUtils
import viewmodel.BaseViewModel
import java.io.File

class ChangeUserPortraitViewModel : BaseViewModel() {
    fun uploadUpdatePortrait(activity: Activity, clipBmp: Bitmap?) {
        if (clipBmp == null) {
            UiUtils.showToast("头像裁剪数据异常，请重试")
            return
        }
        // 新建保存剪辑后图片的文件
        val clipFile = File(activity.cacheDir, "${System.currentTimeMillis()}_clip.png")
        if (!ImageUtils.save(clipBmp, clipFile, Bitmap.CompressFormat.PNG)) {
            UiUtils.showToast("头像保存失败，请重试")
            return
        }
        // 上传头像
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                // The requester calls this to build the request. The file goes into a form part
                // named file, with its own name and a generic binary media type, and an empty map
                // of extra fields is passed alongside.
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.putMultipart(
                        "https://api.service.example/api/common_bll/v1/external/members/${MemberManager.userUid}/icon",
                        MultipartBody.Part.createFormData(
                            "file",
                            clipFile.name,
                            clipFile.asRequestBody("application/octet-stream".toMediaType())
                        ),
                        mutableMapOf(),
                    )
                }
            }, "正在上传头像，请稍后...", true, curNetRequesterResultCallback = object :
                QyNetRequester.QyNetRequesterCallback<String> {
                // Only success is handled here. Finishing the activity is deferred by 1500 ms
                // through runDelayedAfterLoading, after the member sync starts and the toast is
                // shown.
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // 同步全局用户信息
                    MemberManager.syncMemberInfo(false)
                    UiUtils.showToast("上传成功")
                    UiUtils.runDelayedAfterLoading(1500L) {
                        activity.finish()
                    }
                }
            }
        )
    }
}
