package ui.nfc.sharefile

import android.content.Context
import widget.IOSAlertDialog

/**
 * Tells the user the unzip failed and the import must be repeated.
 */
internal fun showZipFailed(context: Context) {
    IOSAlertDialog(context)
        .build()
        .reset()
        .setCancelable(false)
        .setTitle("发生异常，请重新导入")
        .setPositiveButton("确定") {
            NfcFileUtils.basePopupView?.dismiss()
        }
        .show()
}
