/*
 * Shows a full-width dialog that the user cannot cancel, with three buttons. Each button reports
 * to the caller's PopupCallback and then closes the dialog: one calls onCancel, one calls
 * onConfirm and one calls onReject. The callback is the only way the user's choice leaves the
 * dialog.
 */
package widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.cy.necessaryview.shapeview.RecShapeButton
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.bindSingleClick

/**
 * 谷歌安装提示
 */
class InstallHintDialog(
    private val mContext: Activity, val callback: AppUtils.Helpers.PopupCallback
) : Dialog(mContext, com.puy.updateapp.R.style.DialogActivityTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_google_install_hint)
        findViewById<RecShapeTextView>(R.id.cancelSureV).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.downloadOnlyT).bindSingleClick {
            callback.onConfirm()
            dismiss()
        }
        findViewById<RecShapeButton>(R.id.goToViewSetBtn).bindSingleClick {
            callback.onReject()
            dismiss()
        }
        val window = window
        // With cancelling off, neither the back key nor a touch outside closes the dialog, so it
        // closes only through one of the three buttons.
        setCancelable(false)
        // The width change comes after setContentView. Calling onWindowAttributesChanged pushes
        // the edited params to the window.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            onWindowAttributesChanged(this)
        }
    }

    /**
     * The handler follows the same callback-then-dismiss order as the other two buttons. The view
     * argument is not used.
     */
    private fun onCancelClick(view: View) {
        callback.onCancel()
        dismiss()
    }
}
