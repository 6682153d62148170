/*
 * Builds the extraction folder path from the buffered name, then shows the ZIP confirmation dialog
 * on the main thread, where Android views must be shown.
 */
package ui.nfc.sharefile

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理分享过来的 ZIP 文件：切到主线程展示 ZIP 处理弹窗（[showZipFileDialog]）。
 */
internal suspend fun extractZipShareFile(context: Context, shareFile: File) {
    val utils = NfcFileUtils
    val targetDir = File("${utils.amiiboFileDirPath}${File.separator}${utils.fileNameBuffer.replace(".zip", "")}")

    // 在主线程展示确认对话框
    withContext(Dispatchers.Main, block = {
        showZipFileDialog(context, shareFile)
    })
}
