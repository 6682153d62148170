/*
 * Lets the user change a password using old, new and confirm fields, each with an eye icon that
 * toggles whether its text is shown. Three boolean flags, one per field, are updated by text
 * watchers from a length check, and checkIsBtnEnable enables the submit button only when all three
 * are true. Submitting passes the button and the three raw strings to
 * ChangePasswordPresenter.changePassword. finish is overridden so the soft keyboard is hidden on
 * every exit path.
 */
package ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import presents.ChangePasswordPresenter
import utils.AppUtils
import utils.SoftInputUtils
import views.PasswordView
import widget.QyButton

class ChangePasswordActivity : XActivity<ChangePasswordPresenter>() , PasswordView {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_password
    }

    /**
     * Each flag holds the latest length check for its field. All three start false, so the button
     * starts disabled.
     */
    private var passwordOneClick = false
    private var passwordTwoClick = false
    private var passwordThreeClick = false

    /**
     * Called after every change to any flag and once during setup. It swaps the background and the
     * clickable state together, so the two never disagree.
     */
    private fun checkIsBtnEnable(){
        if (passwordOneClick && passwordTwoClick && passwordThreeClick){
            findViewById<QyButton>(R.id.button).setBackground(R.drawable.button_8_bg)
            findViewById<QyButton>(R.id.button).setClickAble(true)
        }else{
            findViewById<QyButton>(R.id.button).setBackground(R.drawable.button_8_not_click_bg)
            findViewById<QyButton>(R.id.button).setClickAble(false)
        }
    }
    override fun newP(): ChangePasswordPresenter {
        return ChangePasswordPresenter()
    }

    /**
     * Only HideReturnsTransformationMethod counts as shown. Any other method, including none, is
     * treated as hidden, so the tap reveals the text and sets the open-eye icon.
     */
    private fun setShowEye(edit: EditText,image: ImageView){
        // The field is focused first, so the tap also moves input to the field whose visibility
        // changed.
        edit?.requestFocus()
        if (edit?.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            edit?.transformationMethod = PasswordTransformationMethod.getInstance()
            image?.setImageResource(R.drawable.icon_eye_no)
        }else{
            edit?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            image?.setImageResource(R.drawable.icon_eye)
        }
        try {
            // Moves the cursor back to the end after the switch. A failure is ignored.
            edit?.setSelection(edit.text.toString().length)
        }catch (e:Exception){}
    }

    override fun finish() {
        // Errors while hiding the keyboard are swallowed, so super.finish always runs. Both the
        // close button and a normal finish pass through here.
        try {
            val decorView = window?.decorView
            if (decorView != null){
                SoftInputUtils.hideKeyboard(decorView)
            }
        }catch (e:Exception){}
        super.finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar,true,com.puy.updateapp.R.color.white)

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {

            finish()
        }

        findViewById<ImageView>(R.id.image_old_password).setOnClickListener {

            setShowEye(findViewById<EditText>(R.id.edit_old_password),findViewById<ImageView>(R.id.image_old_password))
        }

        findViewById<ImageView>(R.id.image_new_password).setOnClickListener {

            setShowEye(findViewById<EditText>(R.id.edit_new_password),findViewById<ImageView>(R.id.image_new_password))
        }

        findViewById<ImageView>(R.id.image_confirm_password).setOnClickListener {
            setShowEye(findViewById<EditText>(R.id.edit_confirm_password),findViewById<ImageView>(R.id.image_confirm_password))
        }

        findViewById<EditText>(R.id.edit_old_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The check runs in onTextChanged, so it runs on every keystroke and on deletion.
            // Clearing a field sets its flag to whatever isPasswordLengthValid returns for an
            // empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //在这里处理editview输入过程的数据
                passwordOneClick = AppUtils.helpers.isPasswordLengthValid(s.toString())
                checkIsBtnEnable()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.edit_new_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //在这里处理editview输入过程的数据
                passwordTwoClick = AppUtils.helpers.isPasswordLengthValid(s.toString())
                checkIsBtnEnable()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.edit_confirm_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //在这里处理editview输入过程的数据
                passwordThreeClick = AppUtils.helpers.isPasswordLengthValid(s.toString())
                checkIsBtnEnable()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Applies the all-false initial state before the user types.
        checkIsBtnEnable()

        findViewById<QyButton>(R.id.button).setClickListener(object : QyButton.OnClickListener{
            override fun onClick() {
                // Only the three length flags gate this call. This activity does not compare the
                // new and confirm values itself, and it passes the button so the presenter can act
                // on it.
                p.changePassword(
                    context,
                    findViewById<QyButton>(R.id.button),
                    findViewById<EditText>(R.id.edit_old_password).text.toString(),
                    findViewById<EditText>(R.id.edit_new_password).text.toString(),
                    findViewById<EditText>(R.id.edit_confirm_password).text.toString()
                )
            }

        })
    }
}
