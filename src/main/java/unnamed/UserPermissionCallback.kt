/*
 * Turns the user-permission response into a callback. Parsed data with a positive server time and
 * at least one account is reported as success. Anything else, including a parse that yields null,
 * is reported as a failure with code 830.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccUserInfoBean
import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack
import com.jy.acc.sdk.utils.AccLogManager

class UserPermissionCallback(
    private val callback: OnLoadUserPermissionDataCallBack?
) : ResponseHandler {
    override fun onResponse(responseBody: String?) {
        val userInfo = JsonUtils.fromJson(responseBody, JyAccUserInfoBean::class.java, null)
        val serverAt = userInfo?.server_at ?: 0L
        if (serverAt <= 0L || userInfo?.member?.accounts.isNullOrEmpty()) {
            callback?.invokeLoadUserPermission(
                isSuccess = false,
                errorCode = 830,
                errorMsg = "Return user permission data has empty, please try again!"
            )
            return
        }
        callback?.invokeLoadUserPermission(
            isSuccess = true,
            userList = userInfo!!.member!!.accounts,
            serverAt = userInfo.server_at
        )
    }

    /**
     * Network errors report a failure with code 820 and the server's message, then return false.
     */
    override fun onError(httpCode: Int, errorCode: Int, errorMessage: String?): Boolean {
        AccLogManager.getInstance().writeLog("=====load===user permission===err=>($errorCode)$errorMessage", false)
        callback?.invokeLoadUserPermission(
            isSuccess = false,
            errorCode = 820,
            errorMsg = errorMessage
        )
        return false
    }
}
