/*
 * Dismisses the import progress dialog on the main thread after extraction fails, so any coroutine
 * can call it.
 */
package ui.nfc.sharefile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.nfc.dialog.ImportProgressDialog

/**
 * 解压失败处理
 */
internal suspend fun zipFail(importProgressDialog: ImportProgressDialog) {
    withContext(Dispatchers.Main) {
        dismissImportProgress(importProgressDialog)
    }
}
