/*
 * Lets the user edit a nickname: the field is prefilled from the launching intent, checked on
 * every edit, and the confirm button is unlocked only for valid text. Each edit runs through the
 * text watcher, which calls isCanUseOrNotUse to set colours, the mask over the button and whether
 * the button is enabled, and then may overwrite the hint with a specific error. Tapping confirm
 * sends the current text to NicknamePresenter.updateNickname. Every destroy posts a
 * RefreshPageEvent on the default EventBus.
 */
package ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeButton
import com.qeeyou.apps.android.onlinetreasure.R
import models.RefreshPageEvent
import org.greenrobot.eventbus.EventBus
import presents.NicknamePresenter
import utils.AppUtils
import utils.CommonUtils
import utils.NickNameUtils
import utils.bindSingleClickDefault
import views.NickNameView

class ChangeNickNameActivity : XActivity<NicknamePresenter>() , NickNameView {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_nick_name
    }

    override fun newP(): NicknamePresenter {
      return NicknamePresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar,true,com.puy.updateapp.R.color.white)

        findViewById<EditText>(R.id.nickNameE).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is read back from the field rather than from s, so the check always
                // sees the current content.
                val nowChar =
                    findViewById<EditText>(R.id.nickNameE).text.toString()
                val long = NickNameUtils.nickNameLength(nowChar)
                // Blank text goes to the else branch. Non-blank text is checked for forbidden
                // characters first, so such text gets the word hint even when its length is in
                // range.
                if (nowChar.isNotBlank()){
                    if (AppUtils.helpers.containsSpecialChar(nowChar) || NickNameUtils.hasInvalidChars(nowChar)){
                        // This call resets the hint text and clears its icon, so the lines after
                        // it must follow it to set the error colour, icon and message.
                        isCanUseOrNotUse(false)
                        findViewById<TextView>(R.id.hintInfoT)
                            .setTextColor(Color.parseColor("#F95D25"))
                        CommonUtils.setTextViewDrawable(
                            this@ChangeNickNameActivity,
                            findViewById(R.id.hintInfoT),
                            R.drawable.icon_alert_hint,
                            14, 14, 6, 3
                        )
                        findViewById<TextView>(R.id.hintInfoT).text =
                            resources.getString(R.string.nick_name_word_hint)
                    }else{
                        // The range is inclusive on both ends, as measured by nickNameLength: 3
                        // shows the size hint, 4 and 20 enable the button, and 21 shows the size
                        // hint again.
                        if (long in 4..20){
                            isCanUseOrNotUse(true)
                        }else{
                            isCanUseOrNotUse(false)
                            findViewById<TextView>(R.id.hintInfoT)
                                .setTextColor(Color.parseColor("#F95D25"))
                            CommonUtils.setTextViewDrawable(
                                this@ChangeNickNameActivity,
                                findViewById(R.id.hintInfoT),
                                R.drawable.icon_alert_hint,
                                14, 14, 6, 3
                            )
                            findViewById<TextView>(R.id.hintInfoT).text =
                                resources.getString(R.string.nick_name_size_hint)
                        }
                    }
                }else{
                    isCanUseOrNotUse(false)
                    // After the call above colours the field for an error, these two lines restore
                    // the neutral colours. An empty field therefore looks normal, but the button
                    // stays disabled.
                    findViewById<EditText>(R.id.nickNameE).setTextColor(Color.parseColor("#333333"))
                    findViewById<View>(R.id.nickLineV).setBackgroundColor(Color.parseColor("#E8E6E6"))
                }
            }
        })
        // The watcher is attached before setText, so the prefilled name is validated straight away
        // and the button state matches it. A missing extra becomes an empty string.
        findViewById<EditText>(R.id.nickNameE).run {
            setText(getIntent()?.getStringExtra("ParamBase")?:"")
            try {
                // Moves the cursor to the end of the prefilled text. Any exception is ignored, so
                // a failure only leaves the cursor where it was.
                setSelection(findViewById<EditText>(R.id.nickNameE).text.toString().length)
            }catch (e:Exception){}
            setFocusableInTouchMode(true)
            requestFocus()
        }

        findViewById<LinearLayout>(R.id.ly_close).bindSingleClickDefault { finish() }

        findViewById<RecShapeButton>(R.id.sureBtn).bindSingleClickDefault {
            // The keyboard is hidden before the presenter call. The result is handled through the
            // NickNameView callbacks, not here.
            AppUtils.helpers.hideKeyboard(context)
            p?.updateNickname(context,findViewById<EditText>(R.id.nickNameE).text.toString())
        }
    }

    override fun onDestroy() {
        // The event is posted on every destroy, including closing without saving, and before
        // super.onDestroy.
        EventBus.getDefault().post(RefreshPageEvent())
        super.onDestroy()
    }

    //false=红色的,true=普通的
    private fun isCanUseOrNotUse(isDraw: Boolean){
        // Both branches reset the hint to the normal message. maskBtn is shown exactly when
        // sureBtn is disabled.
        if (isDraw){
            findViewById<EditText>(R.id.nickNameE)
                .setTextColor(Color.parseColor("#333333"))
            findViewById<View>(R.id.nickLineV)
                .setBackgroundColor(Color.parseColor("#E8E6E6"))
            findViewById<TextView>(R.id.hintInfoT)
                .setTextColor(Color.parseColor("#FF757575"))
            findViewById<TextView>(R.id.hintInfoT).text =
                resources.getString(R.string.nick_name_normal_hint)

            findViewById<View>(R.id.maskBtn).visibility = View.GONE
            findViewById<RecShapeButton>(R.id.sureBtn).isEnabled = true

        }else{
            findViewById<EditText>(R.id.nickNameE)
                .setTextColor(Color.parseColor("#F95D25"))
            findViewById<View>(R.id.nickLineV)
                .setBackgroundColor(Color.parseColor("#F95D25"))
            findViewById<TextView>(R.id.hintInfoT)
                .setTextColor(Color.parseColor("#757575"))
            findViewById<TextView>(R.id.hintInfoT).text =
                resources.getString(R.string.nick_name_normal_hint)

            findViewById<View>(R.id.maskBtn).visibility = View.VISIBLE
            findViewById<RecShapeButton>(R.id.sureBtn).isEnabled = false
        }
        // Sets a transparent drawable with zero size on the hint, which removes the alert icon
        // that the watcher's error branches add again right after this call.
        CommonUtils.applyDrawable(
            this@ChangeNickNameActivity,
            findViewById(R.id.hintInfoT),
            resources.getDrawable(com.android.puy.puymvpjava.R.color.transparent),
            0, 0, 0, 3
        )
    }
}
