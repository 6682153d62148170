/*
 * Completes the import on the main dispatcher by setting progress to 100 and then dismissing the
 * dialog.
 */
package ui.nfc.sharefile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.nfc.dialog.ImportProgressDialog

/**
 * 导入成功后处理
 */
internal suspend fun zipSuccessDone(importProgressDialog: ImportProgressDialog) {
    withContext(Dispatchers.Main) {
        finishImportProgress(importProgressDialog)
    }
}
