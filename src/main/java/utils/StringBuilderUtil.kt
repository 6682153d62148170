package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * 去应用市场评分
 */
object StringBuilderUtil {
    fun rateApp(activity: Activity?) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppUtils.showToast("未找到应用市场", context = activity)
        }
    }
}
