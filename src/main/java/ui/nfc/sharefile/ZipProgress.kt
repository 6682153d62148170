/*
 * Pushes an extraction progress value to the dialog, switching to the main dispatcher so
 * background coroutines can call it.
 */
package ui.nfc.sharefile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.nfc.dialog.ImportProgressDialog

/**
 * Updates the progress dialog while extracting
 */
internal suspend fun zipProgress(importProgressDialog: ImportProgressDialog, progress: Int) {
    withContext(Dispatchers.Main) {
        setImportProgress(importProgressDialog, progress)
    }
}
