/*
 * Deferred action that records the listener on the helper and then asks the system for
 * POST_NOTIFICATIONS with a fixed request code.
 */
package unnamed

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import com.jy.acc.sdk.listener.OnJyAccNotifyPermissionListener

class NotifyPermissionRequester(
    private val helper: NotifyPermissionHelper,
    private val listener: OnJyAccNotifyPermissionListener,
    private val activity: Activity
) :
    (() -> Unit) {

    override fun invoke() {
        // This is set before the request so that the listener is already in place when the result
        // arrives.
        helper.permissionListener = listener
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            23130
        )
    }
}
