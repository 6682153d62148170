/*
 * Shows a non-cancelable, full-width notice with an optional message and two buttons that report
 * to an AgreementCallback. The know button calls onCancel and the setting button calls
 * onResult(false); each then dismisses the dialog.
 */
package widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils.Helpers.AgreementCallback
import utils.bindSingleClick

class NotificationHintDialog(
    private val mContext: Activity,
    private val msg: String? = null,
    val callback: AgreementCallback
) : Dialog(mContext, com.puy.updateapp.R.style.DialogActivityTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notification_hint)

        // Uses a plain click listener, unlike the setting button's bindSingleClick.
        findViewById<View>(R.id.textKnow).setOnClickListener(this::onCancelClick)
        findViewById<View>(R.id.textSetting).bindSingleClick {
            // Here the callback runs before dismiss, the reverse of the order in onCancelClick's
            // sibling dialogs.
            callback.onResult(false)
            dismiss()
        }
        // A null or blank msg keeps the layout's own text.
        if (!msg.isNullOrBlank()) {
            findViewById<TextView>(R.id.textMsg).text = msg
        }
        setCancelable(false)
        window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                onWindowAttributesChanged(this)
            }
        }
    }

    private fun onCancelClick(view: View) {
        callback.onCancel()
        dismiss()
    }
}
