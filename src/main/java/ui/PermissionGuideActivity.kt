package ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 权限引导：以透明页面申请一组权限，全部授予时回调 onSuccess，否则回调 onDenied，然后关闭。
 */
class PermissionGuideActivity : AppCompatActivity() {

    /**
     * 权限引导结果回调。
     */
    abstract class PermissionGuideCallback {
        abstract fun onSuccess()

        open fun onDenied(deniedPermissions: List<String>) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent?.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // Nothing left to ask: the callback answers at once.
        if (missing.isEmpty()) {
            deliver(emptyList())
            return
        }
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        val denied = if (grantResults.isEmpty()) {
            (intent?.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()).filter {
                ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
            }
        } else permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
        }
        deliver(denied)
    }

    private fun deliver(denied: List<String>) {
        val callback = pendingCallback
        pendingCallback = null
        if (denied.isEmpty()) callback?.onSuccess() else callback?.onDenied(denied)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val EXTRA_PERMISSIONS = "ParamData"
        private const val REQUEST_CODE = 0x5047

        // One request at a time; a new one replaces the callback of one still waiting.
        private var pendingCallback: PermissionGuideCallback? = null

        @JvmStatic
        fun start(activity: Activity?, permissions: List<String>, callback: PermissionGuideCallback) {
            if (activity == null) return
            pendingCallback = callback
            activity.startActivity(Intent(activity, PermissionGuideActivity::class.java).apply {
                putExtra(EXTRA_PERMISSIONS, permissions.toTypedArray())
            })
            activity.overridePendingTransition(0, 0)
        }
    }
}
