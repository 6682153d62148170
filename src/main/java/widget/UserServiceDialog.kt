/*
 * Asks the user to accept the user protocol and privacy terms in a non-cancelable, full-width
 * dialog. The two text links open pages through openLinkWithToken without closing the dialog. The
 * two buttons dismiss it and pass false for reject or true for agree to join.
 */
package widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.qeeyou.apps.android.onlinetreasure.R
import utils.CommonUtils

class UserServiceDialog(
    private val mContext: Activity,
    val join: (joined: Boolean) -> Unit
) : Dialog(mContext, com.puy.updateapp.R.style.DialogActivityTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_service_two)


        findViewById<View>(R.id.text_user_protocol).setOnClickListener(this::openProtocol)
        findViewById<View>(R.id.text_user_privacy).setOnClickListener(this::openPrivacy)
        findViewById<View>(R.id.button_one).setOnClickListener(this::onRejectClick)
        findViewById<View>(R.id.button_two).setOnClickListener(this::onAgreeClick)

        // With back and outside taps disabled, join is reached only through the two buttons.
        setCancelable(false)
        window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                onWindowAttributesChanged(this)
            }
        }
    }

    private fun openProtocol(view: View) {
        CommonUtils.openLinkWithToken(mContext, "https://app.example/#/protocol")
    }

    private fun openPrivacy(view: View) {
        CommonUtils.openLinkWithToken(mContext, "https://app.example/#/privacy")
    }

    /**
     * Dismisses before invoking join, so join runs while the dialog is already closing.
     */
    private fun onRejectClick(view: View) {
        dismiss()
        join.invoke(false)
    }

    /**
     * Same order as reject: dismiss first, then join with true.
     */
    private fun onAgreeClick(view: View) {
        dismiss()
        join.invoke(true)
    }

}
