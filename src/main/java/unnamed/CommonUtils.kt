package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * Device and process helpers of the acceleration SDK (one shared instance).
 */
class CommonUtils private constructor() {

    companion object {
        private const val DEVICE_UUID_KEY = "JyAccSdkDeviceUuid"

        private val shared by lazy { CommonUtils() }

        @JvmStatic
        fun getInstance(): CommonUtils = shared
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Channel of the SDK's own acceleration notification, used when the app names none. */
    val defaultNotifyChannelId: String = "JyAccSdkNotifyChannel"

    /** Runs the task on the main thread after delayMills. */
    fun postDelayed(delayMills: Long, task: () -> Unit) {
        mainHandler.postDelayed({ task() }, delayMills)
    }

    /**
     * The device id the app gave the SDK, or else an id made once for this installation and kept
     * in the SDK's key-value store.
     */
    fun getDeviceUuid(useDeviceId: String?, context: Context?): String? {
        if (!useDeviceId.isNullOrBlank()) return useDeviceId
        if (context == null) return null
        val saved = KvStore.getStringValue(DEVICE_UUID_KEY, context)
        if (!saved.isNullOrBlank()) return saved
        val created = UUID.randomUUID().toString()
        KvStore.putValue(context, DEVICE_UUID_KEY, created)
        return created
    }

    /** Name of the process with this pid, or null when it cannot be found. */
    fun getCurProcessName(context: Context?, pid: Int, packageName: String?): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.takeIf { it.isNotBlank() }?.let { return it }
        }
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return try {
            manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        } catch (e: Exception) {
            null
        }
    }

    fun getAppVersionName(packageName: String?, context: Context?): String? {
        if (packageName.isNullOrBlank() || context == null) return null
        return try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE"; errors are reported and give "NONE". */
    fun getNetworkType(context: Context?, onError: (Exception) -> Unit): String {
        return try {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return "NONE"
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                else -> "OTHER"
            }
        } catch (e: Exception) {
            onError(e)
            "NONE"
        }
    }
}
