package ui.nfc.sharefile

import ui.nfc.dialog.ImportProgressDialog

/**
 * Sets the progress dialog value
 */
internal fun setImportProgress(importProgressDialog: ImportProgressDialog, progress: Int) {
    // The value is not clamped here, and finishImportProgress uses 100 as complete.
    importProgressDialog.setProgress(progress)
}
