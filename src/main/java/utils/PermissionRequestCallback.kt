/*
 * Runs the same callback whether permissions are granted or denied, so the caller continues
 * regardless of the outcome.
 */
package utils

import com.hjq.permissions.OnPermissionCallback

class PermissionRequestCallback(
    private val callback: () -> Unit
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, never: Boolean) {
        callback.invoke()
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        callback.invoke()
    }
}
