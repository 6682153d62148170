/*
 * Opens notification settings for the activity whatever result is reported; cancel does nothing.
 */
package utils

import android.app.Activity

class SkipDialogListener(private val activity: Activity) : AppUtils.Helpers.AgreementCallback {
    override fun onResult(isSkip: Boolean) {
        AppUtils.openNotificationSettings(this.activity)
    }

    override fun onCancel() {}
}
