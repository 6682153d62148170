/*
 * Works out how to get the notification permission. Below Android 13, or when the permission is
 * already granted, it reports success to the listener at once. In every other case it logs whether
 * a rationale should be shown. It then hands the listener that flag along with a
 * NotifyPermissionRequester. No system prompt appears until the listener invokes that requester,
 * which stores the listener in permissionListener before prompting. The outcome of the prompt is
 * not reported from this class.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.jy.acc.sdk.listener.OnJyAccNotifyPermissionListener
import com.jy.acc.sdk.utils.AccLogManager

/**
 * 通知栏权限申请工具类
 */
class NotifyPermissionHelper {

    /**
     * 发起权限申请监听器
     */
    var permissionListener: OnJyAccNotifyPermissionListener? = null

    /**
     * 通过[activity]申请通知栏权限，注：
     * 仅Android13及以上系统才有动态权限申请，老版本默认开启
     *
     * @param activity 宿主acitvity
     * @param listener OnJyAccNotifyPermissionListener监听器
     */
    fun requestPermission(activity: Activity, listener: OnJyAccNotifyPermissionListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {//小于13默认开启通知权限
            listener.onRequestPermissionResult(true)
            return
        }
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {//如果已经拥有权限，回调申请成功
            listener.onRequestPermissionResult(true)
            return
        }
        //是否需要向用户弹出申请说明
        val shouldShowRequestPermissionRationale =
            activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        if (AccLogManager.instance == null) {
            AccLogManager.instance = AccLogManager()
        }
        val am = AccLogManager.instance!!
        // Android returns false for the rationale flag both before the first request and after the
        // user chooses not to be asked again.
        am.writeLog("applyNotificationPermission needExplain:${shouldShowRequestPermissionRationale}", false)
        // The listener decides whether to explain first; the requester is the deferred action that
        // actually opens the system dialog.
        listener.onShowReqPermissionExplain(
            shouldShowRequestPermissionRationale,
            NotifyPermissionRequester(
                this,
                listener,
                activity
            )
        )
    }
}
