/*
 * Turns a permission request result into a three-state flag plus a hint. It reports null when
 * permissions are permanently denied, false when they are denied or only partly granted, and true
 * only when all are granted.
 */
package utils

import com.hjq.permissions.OnPermissionCallback

class PartialPermissionCallback(
    private val permissionNames: Array<String>,
    private val resultCallback: (Boolean?, String?) -> Unit
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, never: Boolean) {
        resultCallback(if (never) null else false, "全部权限拒绝")
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // Besides the library's all flag, every name in permissionNames is rechecked through
        // AppHelper before true is reported.
        val isGrant = all && AppHelper.arePermissionsGranted(*permissionNames)
        resultCallback(isGrant, if (isGrant) null else "部分权限拒绝")
    }
}
