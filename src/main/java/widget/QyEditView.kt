/*
 * Builds a labelled text-input widget whose look and reporting depend on one of four input modes
 * read from XML attributes. init inflates the layout, binds the child views and applies the mode's
 * input type, icon, title and hint. It then attaches a TextWatcher and an icon click handler. In
 * phone mode the watcher inserts spaces as digits are typed so the field shows 3-4-4 groups, while
 * getText hands back the text with spaces removed. After every change the watcher resets the
 * title, colors and trailing icon, and tells onChangeListener whether the input counts as usable.
 * The setup, the watcher and the public setters all share inputMode, showInfo and the listener.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qeeyou.apps.android.onlinetreasure.R

import utils.AppUtils

class QyEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object{
        /**卡密模式*/
        const val MODE_CARD=0
        /**手机模式*/
        const val MODE_PHONE=1
        /**密码模式*/
        const val MODE_PASSWORD=2
        /**账号模式*/
        const val MODE_NONE=3
    }
    /**
     * Set from the constructor's context in init and read only by hideKeyboard.
     */
    lateinit var mContext: Context

    lateinit var text_title: TextView

    lateinit var text_phone86: TextView

    lateinit var edit_view:EditText


    lateinit var image_icon: ImageView

    lateinit var image_info: ImageView
    lateinit var view_line: View
    lateinit var text_password_error: TextView

    /**
     * Declared before the init block, so this default is assigned first and then overwritten by
     * the attribute value; a property initializer placed after the init block would run later and
     * replace what init set.
     */
    var inputMode=MODE_PHONE

    /**
     * Only consulted in password mode, where it decides whether text_password_error becomes
     * visible once text is entered.
     */
    var showInfo=true

    var onChangeListener:OnChangeListener?=null

    init {
        init(context, attrs)
    }

    interface OnChangeListener{
        /**
         * formatOk is false for empty text in every mode and for all card-mode input; for
         * non-empty text in the other three modes it is true, and str is the raw field text,
         * grouping spaces included in phone mode.
         */
        fun onInputChanged(formatOk:Boolean, str: String)
    }

    /**
     * Called from onTextChanged with count being the number of characters just inserted: 1 for a
     * typed character, 0 for a deletion. Typing the fourth digit turns "1234" into "123 4", and
     * typing the ninth character turns "123 45678" into "123 4567 8". Deleting back to "123 " or
     * "123 4567 " drops the trailing space. Each setText re-enters the watcher with count equal to
     * the new length (5, 10, 3 or 8), which matches neither branch, so the recursion stops after
     * one step. Pasting several characters at once gives count above 1 and is not grouped.
     */
    private fun formatText(s: CharSequence?,count:Int) {
        val inputStr = s.toString()
        val length=inputStr.length
        if (count == 0) {
            if (length == 4) {
                val before = s!!.subSequence(0, 3)
                edit_view.setText(before)
            }
            if (length == 9) {
                val before = s!!.subSequence(0, 8)
                edit_view.setText(before)
            }
        }
        if (count == 1) {
            if (length == 4) {
                val before = s!!.subSequence(0, 3)
                val after = s.subSequence(3, length)
                edit_view.setText("$before $after")
            }
            if (length == 9) {
                val before = s!!.subSequence(0, 8)
                val after = s.subSequence(8, length)
                edit_view.setText("$before $after")
            }
        }
        // Moves the cursor to the end after a rewrite so typing continues after the last
        // character; any exception from setSelection is swallowed.
        try {
            edit_view.setSelection(edit_view.text.toString().length)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("Recycle")
    private fun init(context: Context, attrs: AttributeSet?) {
        mContext=context
        LayoutInflater.from(context)
            .inflate(R.layout.layout_qy_edit_view, this, true)
        text_title = findViewById<TextView>(R.id.text_title)
        text_phone86 = findViewById<TextView>(R.id.text_phone86)
        edit_view = findViewById<EditText>(R.id.edit_view)
        image_icon=findViewById<ImageView>(R.id.image_icon)
        view_line=findViewById<View>(R.id.view_line)
        text_password_error=findViewById<TextView>(R.id.text_password_error)
        image_info=findViewById<ImageView>(R.id.image_info)
        // Attributes are read by position in the R.styleable.QyEditView array: index 0 is the
        // mode, defaulting to 1 (MODE_PHONE), index 1 is showInfo, and index 2 is an optional
        // title.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QyEditView)
        inputMode = typedArray.getInt(0, 1)
        showInfo = typedArray.getBoolean(1, true)
        val title=typedArray.getString(2)
        typedArray.recycle()
        when (inputMode) {
            MODE_CARD -> {
                text_phone86.visibility = GONE
                image_info.visibility= VISIBLE
                image_info.setBackgroundResource(R.drawable.icon_edit_card)
                edit_view.inputType= InputType.TYPE_CLASS_TEXT

            }
            MODE_PHONE -> {
                text_phone86.visibility = VISIBLE
                image_info.visibility= GONE
                edit_view.inputType=InputType.TYPE_CLASS_NUMBER
                // Assigning filters replaces any filters set in the layout; the 13-character cap
                // covers 11 digits plus the two inserted spaces, and it also applies to text
                // written through setText.
                edit_view.filters = arrayOf<InputFilter>(QyEditView.LengthLimitFilter())
                text_title.text=context.getString(R.string.text_input_phone)
                edit_view.hint=context.getString(R.string.text_input_phone)
            }

            MODE_PASSWORD -> {
                text_phone86.visibility = GONE
                image_info.visibility= VISIBLE
                image_info.setBackgroundResource(R.drawable.icon_edit_password)
                edit_view.inputType=InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_CLASS_TEXT
                text_title.text=context.getString(R.string.text_input_password)
                edit_view.hint=context.getString(R.string.text_input_password)
            }
            // Unlike the other modes, no inputType is set here, so the field keeps the one from
            // the inflated layout.
            MODE_NONE -> {
                text_phone86.visibility = GONE
                image_info.visibility= VISIBLE
                image_info.setBackgroundResource(R.drawable.icon_edit_account)
                text_title.text=context.getString(R.string.text_input_none)
                edit_view.hint=context.getString(R.string.text_input_none)
            }
        }

        // Runs after the mode branch so that a non-empty title attribute overrides the mode's
        // default title and hint.
        if (title!=null&&title.isNotEmpty()){
            text_title.text=title
            edit_view.hint=title
        }
        edit_view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Formatting runs only in phone mode, and only when AppUtils.isDigitsOnly returns
                // true for the current text with its spaces removed.
                if (inputMode == MODE_PHONE && AppUtils.isDigitsOnly(s.toString().replace(" ",""))) {
                    formatText(s, count)
                }
            }

            override fun afterTextChanged(s: Editable?) {

                // Runs after every edit, including the nested setText calls from formatText,
                // setText and the clear icon. Each branch shows the floating title only when text
                // is present and resets the divider and colors; an empty field always reports
                // (false, "").
                when (inputMode) {
                    MODE_CARD -> if (s.toString().isEmpty()) {
                        text_title.visibility= INVISIBLE
                        text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                        edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                        image_icon.visibility= INVISIBLE
                        image_icon.isClickable=false
                        view_line.setBackgroundResource(R.color.color_E8E6E6)
                        onChangeListener?.onInputChanged(false,"")
                    }else {
                        text_title.visibility= VISIBLE
                        // Card mode keeps the trailing icon hidden and unclickable and reports
                        // false even when text is present.
                        onChangeListener?.onInputChanged(false,s.toString())
                        image_icon.visibility= INVISIBLE
                        image_icon.isClickable=false
                        text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                        edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                    }
                    // The eye icon stays visible and clickable in password mode whether or not the
                    // field is empty.
                    MODE_PASSWORD -> {
                        image_icon.visibility= VISIBLE
                        image_icon.isClickable=true
                        if (s.toString().isEmpty()) {
                            text_title.visibility= INVISIBLE
                            text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                            edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                            view_line.setBackgroundResource(R.color.color_E8E6E6)
                            text_password_error.visibility= GONE
                            onChangeListener?.onInputChanged(false,"")
                        } else {
                            text_title.visibility= VISIBLE
                            text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                            edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                            // Once shown, the error label is hidden again only when the field
                            // becomes empty.
                            if (showInfo){
                                text_password_error.visibility= VISIBLE
                            }
                            // Picks the eye image from the current transformation so the icon
                            // still matches after each edit: visible text shows icon_eye, and
                            // masked text shows icon_eye_no.
                            image_icon.setImageResource(
                                if (edit_view.transformationMethod == HideReturnsTransformationMethod.getInstance())
                                    R.drawable.icon_eye else R.drawable.icon_eye_no)
                            view_line.setBackgroundResource(R.color.color_E8E6E6)
                            onChangeListener?.onInputChanged(true,s.toString())
                        }
                    }
                    MODE_NONE -> {
                        if (s.toString().isEmpty()) {
                            text_title.visibility= INVISIBLE
                            text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                            text_phone86.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                            edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                            image_icon.visibility= INVISIBLE
                            view_line.setBackgroundResource(R.color.color_E8E6E6)
                            onChangeListener?.onInputChanged(false,"")
                            image_icon.isClickable=false
                        } else {
                            text_title.visibility= VISIBLE
                            text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                            text_phone86.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                            edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                            image_icon.visibility= VISIBLE
                            image_icon.setImageResource(R.drawable.icon_edit_clean)
                            view_line.setBackgroundResource(R.color.color_E8E6E6)
                            onChangeListener?.onInputChanged(true,s.toString())
                            image_icon.isClickable=true
                        }
                    }
                    // Reports true for any non-empty text; the str passed on still contains the
                    // grouping spaces, so callers that need bare digits use getText.
                    MODE_PHONE -> if (s.toString().isEmpty()) {
                        text_title.visibility= INVISIBLE
                        text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                        text_phone86.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                        edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                        image_icon.visibility= INVISIBLE
                        view_line.setBackgroundResource(R.color.color_E8E6E6)
                        onChangeListener?.onInputChanged(false,"")
                        image_icon.isClickable=false
                    } else {
                        text_title.visibility= VISIBLE
                        text_title.setTextColor(ContextCompat.getColor(context, R.color.color_BDBDBD))
                        text_phone86.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                        edit_view.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
                        image_icon.visibility= VISIBLE
                        image_icon.setImageResource(R.drawable.icon_edit_clean)
                        view_line.setBackgroundResource(R.color.color_E8E6E6)
                        onChangeListener?.onInputChanged(true,s.toString())
                        image_icon.isClickable=true
                    }
                }

            }
        })
        // In password mode the icon toggles between showing and masking the text; in other modes
        // it clears the field, which re-enters the watcher and reports (false, "").
        image_icon.setOnClickListener{
            if (inputMode== MODE_PASSWORD){
                if (edit_view.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                    edit_view.transformationMethod =
                        PasswordTransformationMethod.getInstance() //设置密码不可见
                    image_icon.setImageResource(R.drawable.icon_eye_no)
                } else {
                    edit_view.transformationMethod =
                        HideReturnsTransformationMethod.getInstance() //设置密码可见
                    image_icon.setImageResource(R.drawable.icon_eye)
                }
                try {
                    edit_view.setSelection(edit_view.text.length) //重新设置光标位置
                } catch (e: Exception) {
                }
            }else{
                edit_view.setText("")
            }

        }
    }
    /**
     * Uses edit_view's window token, so it acts on the window the field is attached to.
     */
    fun hideKeyboard(){
        val manager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(edit_view.windowToken, 0)
    }

    /**手机号11位加两个空格*/
    class LengthLimitFilter : InputFilter.LengthFilter(13)

    /**
     * Strips every space in all modes, not only phone mode, so "123 4567 8901" comes back as
     * "12345678901".
     */
    fun getText():String{
        return edit_view.text.toString().replace(" ","")
    }

    /**
     * The text is written as given first. In phone mode it may then be rewritten as 3-4-4 groups,
     * split at indexes 3 and 7. This happens only when the string is 11 characters long and
     * AppUtils.isDigitsOnly returns true for it. Each write fires the watcher and the listener.
     */
    fun setText(str: String){
        edit_view.setText(str)
        // For example, "12345678901" is rewritten as "123 4567 8901". The first setText fires the
        // watcher with count 11, which formatText ignores, so grouping here does not double up.
        if (inputMode == MODE_PHONE&&!TextUtils.isEmpty(str)&&AppUtils.isDigitsOnly(str)&& str.length==11){
            val before = str.subSequence(0, 3)
            val center= str.subSequence(3,7)
            val after = str.subSequence(7, str.length)
            edit_view.setText("$before $center $after")
        }
        try {
            edit_view.setSelection(edit_view.text.toString().length)
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces any previous listener, with the same effect as assigning onChangeListener directly.
     */
    fun setListener(listener: OnChangeListener){
        this.onChangeListener=listener
    }
}
