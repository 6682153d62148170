/*
 * Reacts to AppUpdater's update dialog events. When a callback is set, every event except
 * onPrepare only reports false to it and returns. Otherwise, confirm and cancel load client ads,
 * close dialogs and then ask for notification permission.
 */
package utils

import com.android.puy.puymvpjava.dialogmanager.DialogManager
import ui.MainActivity

class DialogActionListener(
    private val callback: ((Boolean) -> Unit)?,
    private val activity: MainActivity
) : AppUpdater.UpdateCallback {

    override fun onPrepare() {
        // do nothing
    }

    /**
     * Confirm dismisses every dialog through DialogManager, while cancel dismisses only the
     * upgrade dialog.
     */
    override fun onConfirm() {
        if (callback != null) {
            callback.invoke(false)
            return
        }
        AdManager.loadClientAds(activity)
        DialogManager.getInstance().dismissAll()

        // Posting to the decor view runs the notification request as a later main-thread message,
        // after the current dialog handling has finished.
        activity.window.decorView.post {
            AppHelper.requestNotificationThen(activity, NoOpAction)
        }
    }

    override fun onCancel() {
        if (callback != null) {
            callback.invoke(false)
            return
        }
        AppUtils.dismissUpgradeDialog(activity)

        AdManager.loadClientAds(activity)

        activity.window.decorView.post {
            AppHelper.requestNotificationThen(activity, NoOpActionAlt)
        }
    }

    override fun onShown() {
        if (callback != null) {
            callback.invoke(false)
            return
        }
        AppUtils.dismissUpgradeDialog(activity)
    }

}
