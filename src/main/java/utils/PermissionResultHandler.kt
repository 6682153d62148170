/*
 * Consumes a (Boolean?, String?) result for one permission, where null means permanently denied.
 * It either stops with onDenied or goes on to request the remaining permissions.
 */
package utils

import com.qeeyou.apps.android.onlinetreasure.App
import widget.ToastHelper

internal class PermissionResultHandler(
    private val permission: String,
    private val onDenied: () -> Unit,
    private val permissions: List<String>,
    private val onGranted: () -> Unit
) : (Boolean?, String?) -> Unit {

    override fun invoke(isSuccess: Boolean?, @Suppress("UNUSED_PARAMETER") hint: String?) {
        // For the nearby WiFi or local network permission, any result other than true stops the
        // chain. Only the permanent-denial case shows a toast naming the matching setting.
        val isCheckSnPermission = permission == "android.permission.NEARBY_WIFI_DEVICES"
                || permission == "android.permission.ACCESS_LOCAL_NETWORK"
        if (isCheckSnPermission && isSuccess != true) {
            onDenied()
            if (isSuccess == null) {
                ToastHelper.getInstance().showToast(App.getContext(),
                    "请去应用设置页开启${
                        if (permission == "android.permission.ACCESS_LOCAL_NETWORK") "本地网络" else "近场"
                    }权限后再试", 2)
            }
            return
        }
        // Location stops the chain only when permanently denied; a plain false still continues to
        // the remaining permissions.
        if (permission == "android.permission.ACCESS_FINE_LOCATION" && isSuccess == null) {
            onDenied()
            ToastHelper.getInstance().showToast(App.getContext(), "请去应用设置页开启定位权限后再试", 2)
            return
        }
        // The first entry of permissions is dropped and the rest are requested with the same grant
        // and deny actions, so [A, B, C] requests [B, C].
        AppHelper.requestPermissionsOrDenied(permissions.drop(1), onGranted, onDenied)
    }
}
