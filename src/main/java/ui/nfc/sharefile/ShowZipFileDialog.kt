package ui.nfc.sharefile

import android.content.Context
import java.io.File
import ui.nfc.dialog.NfcFileDialog

/**
 * 展示 ZIP 文件的处理弹窗 [NfcFileDialog.show]，回调为
 * [DeleteZipFileAction] 与 [ExtractZipAction]。
 *
 * 通过 [NfcFileUtils.basePopupView] 跟踪弹窗，先 dismiss 旧弹窗再展示。
 */
internal fun showZipFileDialog(context: Context, shareFile: File) {
    val utils = NfcFileUtils
    utils.basePopupView?.dismiss()
    // ExtractZipAction is a singleton that reads the buffers when clicked, not when the dialog is
    // shown.
    utils.basePopupView = NfcFileDialog.show(
        context,
        utils.fileNameBuffer,
        utils.fileTypeBuffer,
        DeleteZipFileAction(shareFile),
        ExtractZipAction
    )
}
