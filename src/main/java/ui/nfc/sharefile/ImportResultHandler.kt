/*
 * A callback that finishes the activity and dismisses the shared popup when the result is true;
 * false does nothing.
 */
package ui.nfc.sharefile

import android.app.Activity

class ImportResultHandler(private val context: Activity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            context.finish()
            NfcFileUtils.basePopupView?.dismiss()
        }
    }
}
