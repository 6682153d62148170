/*
 * Hides the tracked read-file dialog and clears the reference to it.
 */
package ui.nfc.sharefile

/**
 * 隐藏 [NfcFileUtils.readFileDialog] 并清空其引用。
 */
internal fun dismissReadFileDialog() {
    val utils = NfcFileUtils
    utils.readFileDialog?.dismiss()
    utils.readFileDialog = null
}
