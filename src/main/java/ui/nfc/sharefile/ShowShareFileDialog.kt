package ui.nfc.sharefile

import android.content.Context
import java.io.File
import ui.nfc.dialog.NfcFileDialog

/**
 * 展示 BIN 分享文件的处理弹窗 [NfcFileDialog.show]，回调为
 * [DeleteShareFileAction] 与 [ImportShareFileAction]。
 *
 * 通过 [NfcFileUtils.basePopupView] 跟踪弹窗，先 dismiss 旧弹窗再展示。
 */
internal fun showShareFileDialog(context: Context, shareFile: File) {
    val utils = NfcFileUtils
    // Only one popup is tracked, so the old one is dismissed before its reference is overwritten.
    utils.basePopupView?.dismiss()
    utils.basePopupView = NfcFileDialog.show(
        context,
        utils.fileNameBuffer,
        utils.fileTypeBuffer,
        DeleteShareFileAction(shareFile),
        ImportShareFileAction(shareFile)
    )
}
