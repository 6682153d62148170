/*
 * Closes the given import progress dialog without changing its progress.
 */
package ui.nfc.sharefile

import ui.nfc.dialog.ImportProgressDialog

/**
 * Dismisses the progress dialog
 */
internal fun dismissImportProgress(importProgressDialog: ImportProgressDialog) {
    importProgressDialog.dismiss()
}
