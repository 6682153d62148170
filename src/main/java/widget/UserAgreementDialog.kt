/*
 * Shows a full-width agreement dialog that cannot be cancelled, with two links and two buttons.
 * Each link opens its page through CommonUtils.openLinkWithToken with the host activity. Each
 * button dismisses the dialog and then reports the choice through joinCallback.
 */
package widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.ViewClickUtils
import utils.CommonUtils

/**
 * 用户协议弹窗
 */
class UserAgreementDialog(private val activity: Activity, val joinCallback: (joinBase: Boolean) -> Unit) :
    Dialog(activity, com.puy.updateapp.R.style.DialogActivityTheme) {
    private fun openUserProtocol(view: View) {
        CommonUtils.openLinkWithToken(activity, "https://agreement.example/#/protocol")
    }

    private fun openPrivacyPolicy(view: View) {
        CommonUtils.openLinkWithToken(activity, "https://agreement.example/#/privacy")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_service)
        findViewById<TextView>(R.id.text_user_protocol).setOnClickListener { view: View ->
            openUserProtocol(
                view
            )
        }
        findViewById<TextView>(R.id.text_user_privacy).setOnClickListener { view: View ->
            openPrivacyPolicy(
                view
            )
        }
        // The dialog is dismissed first, then joinCallback reports false; button_two does the same
        // with true.
        ViewClickUtils.bindSingleClick(findViewById<TextView>(R.id.button_one)) {
            dismiss()
            joinCallback(false)
        }
        ViewClickUtils.bindSingleClick(findViewById<Button>(R.id.button_two)) {
            dismiss()
            joinCallback(true)
        }
        // 不可取消，宽度铺满

        setCancelable(false)
        window?.run {
            attributes?.run {
                // A width of -1 is MATCH_PARENT, so the window spans the full width;
                // onWindowAttributesChanged passes the edited attributes on.
                width = -1
                onWindowAttributesChanged(this)
            }
        }
    }
}
