/*
 * Asks for the password of the Wi-Fi network named name and passes it to join once its length is
 * accepted. The join button is enabled only while the field holds text. On click, a length of 8 to
 * 128 characters calls join and closes the dialog; any other length shows a toast and leaves the
 * dialog open. Input filters, focus and a posted keyboard request prepare the field, and the
 * window is then widened and given a transparent background.
 */
package widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.ChineseCharFilter
import utils.EmojiInputFilter

@SuppressLint("SetTextI18n") /**
 * wifi密码连接
 */
class WifiPasswordDialog(
    private val mContext: Context,
    val name: String,
    val join: (pass: String) -> Unit
) :
    Dialog(mContext, com.puy.updateapp.R.style.DialogActivityTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_input_wifi_password)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // The enabled state is updated after each edit. Before any typing, the state comes from
        // the layout.
        findViewById<EditText>(R.id.edt_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_join).isEnabled = !TextUtils.isEmpty(s)
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<TextView>(R.id.tv_join).setOnClickListener {
            val length = findViewById<EditText>(R.id.edt_password).text.toString().length
            // Example: 7 characters shows the toast, 8 or 128 calls join, and 129 shows the toast
            // again.
            if (length in 8..128) {
                join.invoke(findViewById<EditText>(R.id.edt_password).text.toString())
                dismiss()
            } else {
                ToastHelper.getInstance().showToast(mContext, "密码长度8到128位", 2)
            }
        }
        findViewById<EditText>(R.id.edt_password).filters = arrayOf(EmojiInputFilter(), ChineseCharFilter())
        findViewById<EditText>(R.id.edt_password).requestFocus()
        // Posting delays the keyboard request until the field has been attached and given focus
        // above.
        findViewById<EditText>(R.id.edt_password).post {
            AppUtils.Helpers.showKeyboard(mContext, findViewById<EditText>(R.id.edt_password))
        }
        findViewById<TextView>(R.id.tv_wifi_name).text = "请输入\"$name\"的密码"
        // Without a window only the sizing is skipped, because the listeners and filters are
        // already in place.
        val window = window ?: return
        window.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            onWindowAttributesChanged(this)
            // A ColorDrawable built with no colour is transparent, so it replaces the theme's
            // window background.
            window.setBackgroundDrawable(ColorDrawable())
        }
    }
}
