/*
 * Switches to the main dispatcher to show the unzip format error alert from a coroutine.
 */
package ui.nfc.sharefile

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 压缩包中没有bin文件时的提示
 */
internal suspend fun zipSuccess(context: Context) {
    withContext(Dispatchers.Main) {
        showUnzipFormatError(context)
    }
}
