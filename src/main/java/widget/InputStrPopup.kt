/*
 * A centred popup with one text field for entering a string, plus an optional title, message,
 * hint, filters and input type. show builds the popup with an XPopup builder and displays it.
 * onCreate binds the views, wires both buttons and keeps the confirm button's look and
 * clickability in step with the field's text. Confirm hands the non-empty text to confirmNext and
 * then dismisses. Cancel dismisses first and then calls cancelNext.
 */
package widget

import android.app.Activity
import android.graphics.Color
import android.text.InputFilter

import androidx.core.widget.doAfterTextChanged

import app.ext.setVisible

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R

import android.widget.EditText
import android.widget.TextView

import utils.AppUtils

/**
 * 输入字符串 弹窗组件
 */
@Suppress("MemberVisibilityCanBePrivate")
class InputStrPopup(
    activity: Activity,
    private val title: String? = null,
    private val msg: String? = null,
    private val inputHint: String? = null,
    private val inputEmptyToast: String? = null,
    private val inputFilters: Array<InputFilter>? = null,
    private val inputType: Int? = null,
    private val cancelNext: (() -> Unit)? = null,
    private val confirmNext: ((String) -> Unit)? = null,
) : CenterPopupView(activity) {
    /**
     * These views are found lazily, so each lookup happens on first access in onCreate, after the
     * layout is inflated.
     */
    private val et_input_name by lazy { findViewById<EditText>(R.id.et_input_name) }
    private val btn_confirm by lazy { findViewById<TextView>(R.id.btn_confirm) }
    private val btn_cancel by lazy { findViewById<TextView>(R.id.btn_cancel) }
    private val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tv_msg by lazy { findViewById<TextView>(R.id.tv_msg) }

    /**
     * 确认按钮，是否需要禁用状态
     */
    private fun updateConfirmButton() {
        // Empty text makes the button grey and not clickable; any text makes it blue and
        // clickable.
        if (et_input_name.text.toString().isEmpty()) {
            btn_confirm.isClickable = false
            btn_confirm.setTextColor(Color.parseColor("#FF999999"))
        } else {
            btn_confirm.isClickable = true
            btn_confirm.setTextColor(Color.parseColor("#FF007AFF"))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_input_str
    }

    override fun onCreate() {
        super.onCreate()
        tv_title.text = title
        tv_msg.text = msg

        // The title and the message are hidden when they are null or empty.
        tv_title.setVisible(!title.isNullOrEmpty())
        tv_msg.setVisible(!msg.isNullOrEmpty())

        btn_cancel.setOnClickListener {
            dismiss()
            cancelNext?.invoke()
        }
        // setOnClickListener makes the view clickable again, so updateConfirmButton has to run
        // after this line to apply the disabled state to an empty field.
        btn_confirm.setOnClickListener {
            val s = et_input_name.text.toString()
            // Emptiness is checked again here, and the toast is shown only when a non-empty
            // inputEmptyToast was given.
            if (s.isNotEmpty()) {
                confirmNext?.invoke(s)
                dismiss()
            } else {
                // 输入框 emptyToast 信息
                if (inputEmptyToast != null && inputEmptyToast.isNotEmpty()) {
                    AppUtils.showToast(inputEmptyToast)
                }
            }
        }
        et_input_name.setHint(inputHint)
        updateConfirmButton()
        et_input_name.doAfterTextChanged {
            updateConfirmButton()
        }
        // Filters are replaced only when a non-empty array is given; otherwise the field keeps the
        // filters from the layout.
        if (!inputFilters.isNullOrEmpty()) {
            et_input_name.filters = inputFilters
        }
        if (inputType != null) {
            // A null inputType leaves the input type set in the layout.
            et_input_name.inputType = inputType
        }
    }

    companion object {
        /**
         * Every argument is passed unchanged to the constructor, and the popup is built and shown
         * in one call.
         */
        fun show(
            activity: Activity,
            title: String? = null,
            msg: String? = null,
            inputHint: String? = null,
            inputEmptyToast: String? = null,
            inputFilters: Array<InputFilter>? = null,
            inputType: Int? = null,
            cancelNext: (() -> Unit)? = null,
            confirmNext: ((String) -> Unit)? = null,
        ) {
            val popup = XPopup.Builder(activity)
                .M(false)
                .N(false)
                .r(
                    InputStrPopup(
                        activity,
                        title,
                        msg,
                        inputHint,
                        inputEmptyToast,
                        inputFilters,
                        inputType,
                        cancelNext,
                        confirmNext
                    )
                )
            popup.show()
        }
    }
}
