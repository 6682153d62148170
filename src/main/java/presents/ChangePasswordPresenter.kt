/*
 * Checks that the new password and its confirmation match, then sends the old, new and
 * confirmation passwords as a form PUT to the current member's password endpoint through
 * QyNetRequester. The button shows a loading state while the request is pending. A successful
 * reply carrying new_credential replaces the stored credential, password and requester token, asks
 * devices to resend user info and closes the activity. Any other reply shows a failure toast, and
 * a failed request only clears the loading state.
 */
package presents

import android.app.Activity
import com.android.puy.puymvpjava.mvp.g_2
import com.qy.net.requester.QyNetRequester
import mqtt.DeviceManager
import net.NetService
import utils.AppUtils
import utils.JsonUtil
import utils.MemberManager
import views.PasswordView
import widget.QyButton

class ChangePasswordPresenter : g_2<PasswordView>() {

    fun changePassword(
        activity: Activity,
        qyBtn: QyButton,
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // A mismatch is caught locally, so no request is sent and the button never enters its
        // loading state.
        if (newPassword != confirmPassword) {
            AppUtils.showToast("两次密码不一致")
            return
        }
        qyBtn.setLoading(true)
        QyNetRequester.getInstance()
            .execNetApiRequest(NetService::class.java, object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.putForm(
                        "/api/common_bll/v1/members/${MemberManager.getUserUid()}/pwd", mapOf(
                            "old_password" to oldPassword,
                            "new_password" to newPassword,
                            "confirm_password" to confirmPassword
                        )
                    )
                }
            }, null, null, null, true, null, null, object :
                QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    qyBtn.setLoading(false)
                    return true
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val jsonObject = JsonUtil.parseJsonObject(data)
                    // A null or unparsable body, or one without new_credential, takes the failure
                    // branch even though the request itself succeeded.
                    if (jsonObject != null && jsonObject.has("new_credential")) {
                        // 账号密码发送变化
                        MemberManager.setLoginCredential(jsonObject.optString("new_credential"))
                        MemberManager.setUserPassword(confirmPassword)
                        // Updating the requester's token here keeps it in step with the credential
                        // stored just above.
                        QyNetRequester.getInstance()
                            .updateQyUserToken(jsonObject.optString("new_credential"))
                        DeviceManager.execAllDeviceResendUserInfo()
                        AppUtils.showToast("密码修改成功")
                        activity.finish()
                    } else {
                        AppUtils.showToast("密码修改失败")
                    }
                    // Runs after both branches, so loading is cleared when new_credential is
                    // missing and also after finish() has been called.
                    qyBtn.setLoading(false)
                }

            })
    }
}
