package unnamed

import com.jy.acc.sdk.bean.JyAccUserInfoBean
import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack

/**
 * Reports a permission load to the callback; what is left out takes the same defaults as
 * [PermissionCallbackHelper]: code 0, message "OK", no list and no server time.
 */
fun OnLoadUserPermissionDataCallBack.invokeLoadUserPermission(
    isSuccess: Boolean,
    errorCode: Int? = 0,
    errorMsg: String? = "OK",
    userList: List<JyAccUserInfoBean.JyAccUserInfoEntity.Account>? = null,
    serverAt: Long? = null
) = loadUserPermissionData(isSuccess, errorCode, errorMsg, userList, serverAt)
