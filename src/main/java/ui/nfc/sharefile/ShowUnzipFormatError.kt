/*
 * Shows a non-cancelable alert whose confirm button dismisses the popup stored in NfcFileUtils.
 */
package ui.nfc.sharefile

import android.content.Context
import widget.IOSAlertDialog

/**
 * Shows an error dialog explaining requirements for extraction
 */
internal fun showUnzipFormatError(context: Context) {
    val iosDialog = IOSAlertDialog(context)
    iosDialog
        .build()
        .reset()
        .setCancelable(false)
        .setTitle("只支持包含bin文件的压缩包")
        .setPositiveButton("确定") {
            // Does nothing when no popup is currently stored in basePopupView.
            NfcFileUtils.basePopupView?.dismiss()
        }
        .show()
}
