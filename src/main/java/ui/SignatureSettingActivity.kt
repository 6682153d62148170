/*
 * Edits a short signature. The field is prefilled from the "shortIntro" intent extra, a live
 * "n/30" counter is shown, and the field is focused with the soft keyboard opened. The finish
 * button hands the current text to ShortIntroPresenter.submitShortIntro. The keyboard is hidden
 * whenever the screen pauses.
 */
package ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import presents.ShortIntroPresenter
import utils.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import utils.ViewUtils
import utils.bindSingleClick
import views.ShortIntroView

/**
 * 个性签名
 */
class SignatureSettingActivity : XActivity<ShortIntroPresenter>(), ShortIntroView {

    override fun getLayoutId(): Int {
        return R.layout.activity_signature_setting
    }

    override fun newP() = ShortIntroPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)

        // 提交按钮
        ViewUtils.expandTouchArea(findViewById<TextView>(R.id.textFinish), 50)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { finish() }

        val shortIntro = intent.getStringExtra("shortIntro")
        // Without the extra, the field starts empty and the counter keeps the layout's initial
        // text.
        if (!shortIntro.isNullOrEmpty()) {
            findViewById<EditText>(R.id.edit_feedback).setText(shortIntro)
            // This places the cursor after the prefilled text. Any exception is swallowed so the
            // counter still gets set.
            try {
                findViewById<EditText>(R.id.edit_feedback).setSelection(shortIntro.length)
            } catch (_: Exception) {
            }
            // The counter shows the field's character count, for example 12 characters gives
            // "12/30". Here the 30 is only display text.
            findViewById<TextView>(R.id.text_num).text = "${findViewById<EditText>(R.id.edit_feedback).text.toString().length}/30"
        }

        findViewById<EditText>(R.id.edit_feedback).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.text_num).text = "${findViewById<EditText>(R.id.edit_feedback).text.toString().length}/30"
            }
        })

        // Posting defers focus and the keyboard request until the view is attached. The value 600
        // is passed as showSoftInput's second argument.
        findViewById<EditText>(R.id.edit_feedback).post {
            findViewById<EditText>(R.id.edit_feedback).requestFocus()
            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edit_feedback), 600)
        }

        // The text is submitted as is, even when empty. Any checks are left to the presenter.
        findViewById<TextView>(R.id.textFinish).bindSingleClick {
            // 提交签名
            p.submitShortIntro(context, findViewById<EditText>(R.id.edit_feedback).text.toString())
        }

    }

    /**
     * The keyboard is hidden before pausing so it does not linger over the next screen.
     */
    override fun onPause() {
        AppUtils.hideKeyboardForView(context, findViewById<EditText>(R.id.edit_feedback))
        super.onPause()
    }
}
