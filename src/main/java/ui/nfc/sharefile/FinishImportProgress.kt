package ui.nfc.sharefile

import ui.nfc.dialog.ImportProgressDialog

/**
 * Sets the progress to 100 and dismisses the dialog
 */
internal fun finishImportProgress(importProgressDialog: ImportProgressDialog) {
    // Sets 100 first so the bar reads complete, however far earlier updates got.
    importProgressDialog.setProgress(100)
    importProgressDialog.dismiss()
}
