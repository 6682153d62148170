/*
 * Dismisses the shared NfcFileUtils popup when given true; false does nothing.
 */
package ui.nfc.sharefile

object DismissPopupOnSuccess : (Boolean) -> Unit {
    override fun invoke(
        it: Boolean,
    ) {
        if (it) {
            NfcFileUtils.basePopupView?.dismiss()
        }
    }
}
