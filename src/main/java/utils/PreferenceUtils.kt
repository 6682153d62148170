package utils

import com.android.puy.puymvpjava.cache.PreferenceCache
import com.qeeyou.apps.android.onlinetreasure.App

/**
 * 应用偏好设置读取（未保存时为空字符串）
 */
object PreferenceUtils {
    fun getString(key: String): String = PreferenceCache.getInstance(App.getContext()).getString(key, "") ?: ""
}
