/*
 * Feedback form: takes optional prefilled text from the "searchText" extra, limits typed
 * characters, shows the presenter's adapter in a three-column grid, and submits the text through
 * the presenter on button tap. The "isSwitch" extra sets the presenter's locked flag, and the info
 * text is visible only when not locked. Touching outside the focused edit text hides the keyboard.
 */
package ui

import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.Button
import android.widget.TextView
import presents.FeedbackPresenter
import utils.CommonUtils
import utils.bindSingleClick
import views.InfoView
import java.util.regex.Pattern

class FeedbackActivity : XActivity<FeedbackPresenter>(), InfoView {
    private val edit_content by lazy { findViewById<EditText>(R.id.edit_content) }
    private val recycler_view by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val ly_close by lazy { findViewById<LinearLayout>(R.id.ly_close) }
    private val button by lazy { findViewById<Button>(R.id.button) }
    private val text_info by lazy { findViewById<TextView>(R.id.text_info) }

    override fun newP(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ev!! throws if the event is null.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // On each touch down outside the focused field the keyboard is hidden, but the event
            // is still dispatched as usual.
            if (v != null && CommonUtils.isTouchOutsideEditText(
                    v,
                    ev
                )
            ) {
                CommonUtils.hideKeyboard(context)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val content = intent.getStringExtra("searchText")
        // A missing extra leaves locked false, so the info text is shown.
        p.locked = intent.getBooleanExtra("isSwitch", false)

        showInfo(!p.locked)

        // 只允许输入数字、字母、汉字和常用标点
        edit_content.filters = arrayOf(InputFilter { source: CharSequence?, start: Int, end: Int, destination: android.text.Spanned?, destinationStart: Int, destinationEnd: Int ->
            val matcher = Pattern.compile("[0-9|a-zA-Z|\u4e00-\u9fa5| _`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\\-\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]+")
                .matcher(source.toString())
            // Returning "" drops the whole inserted chunk when any character falls outside the
            // pattern, so a paste mixing allowed and disallowed characters adds nothing; null
            // keeps the input.
            if (!matcher.matches()) {
                ""
            } else null
        })
        // The filter is set first, so this prefilled text also passes through it.
        if (content != null) {
            edit_content.setText(content)
        }

        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        recycler_view.layoutManager = GridLayoutManager(context, 3)
        recycler_view.adapter=p.setupAdapter()
        ly_close.setOnClickListener { finish() }

        button.bindSingleClick {
            // Hides the keyboard, then sends the field's current text to the presenter.
            CommonUtils.hideKeyboard(context)
            p.applyFeedback(context, edit_content.text.toString())
        }
    }

    override fun onDestroy() {
        CommonUtils.hideKeyboard(context)
        super.onDestroy()
    }

    override fun showInfo(show: Boolean) {
        text_info.setVisible(show)
    }
}
