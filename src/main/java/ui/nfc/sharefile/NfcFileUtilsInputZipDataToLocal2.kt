package ui.nfc.sharefile

object NfcFileUtilsInputZipDataToLocal2 : (Boolean) -> Unit {
    override fun invoke(
        it: Boolean,
    ) {
        // Dismisses the shared popup only on a true result; false leaves it open.
        if (it) {
            NfcFileUtils.basePopupView?.dismiss()
        }
    }
}
