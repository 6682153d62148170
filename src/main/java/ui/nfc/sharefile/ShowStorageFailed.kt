package ui.nfc.sharefile

import com.qeeyou.apps.android.onlinetreasure.App
import ui.nfc.dialog.ImportProgressDialog
import widget.ToastHelper

/**
 * Closes the progress dialog when there is no room to unzip, and says why.
 */
internal fun showStorageFailed(importProgressDialog: ImportProgressDialog) {
    dismissImportProgress(importProgressDialog)
    ToastHelper.getInstance().showToast(App.getContext(), "存储空间不足，导入失败", 2)
}
