package ui.nfc.sharefile

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 解析分享过来的文件，根据 [fileTypeBuffer][NfcFileUtils.fileTypeBuffer]：
 * - BIN → 主线程展示处理弹窗（[showShareFileDialog]）
 * - ZIP → 交给 [extractZipShareFile]
 * - 其他 → 删除文件并在主线程提示 “暂不支持该类型文件”
 */
internal suspend fun parseShareFile(shareFile: File, context: Context) {
    val utils = NfcFileUtils

    // Any value other than typeBin or typeZip falls to the else branch.
    when (utils.fileTypeBuffer) {
        utils.typeBin -> {
            withContext(Dispatchers.Main, block = {
                showShareFileDialog(context, shareFile)
            })
        }
        utils.typeZip -> {
            // ZIP handling starts under Dispatchers.IO; extractZipShareFile then moves to Main
            // for the dialog.
            withContext(Dispatchers.IO, block = {
                extractZipShareFile(context, shareFile)
            })
        }
        else -> {
            // 暂不支持的文件
            shareFile.delete()
            // The file is deleted before the toast, so no unsupported file is left behind.
            withContext(Dispatchers.Main, block = {
                showUnsupportedTypeToast(context)
            })
        }
    }
}
