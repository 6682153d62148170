package utils

import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * 把文字中的网址标成可点击的链接
 */
class TextLinkToolUtil {

    private val urlRegex = Regex("(https?://|www\\.)[\\w\\-./?%&=#:~+@!,;]+")

    /**
     * 高亮 text 中的网址并显示在 textView 上；点击回调（第几个链接, 地址）
     */
    fun highlightLinks(
        text: String,
        textView: TextView,
        linkColor: Int = Color.parseColor("#FF0089FF"),
        clickText: (index: Int, url: String) -> Unit,
    ) {
        val spannable = SpannableString(text)
        urlRegex.findAll(text).forEachIndexed { index, match ->
            val url = match.value.let { if (it.startsWith("www.")) "https://$it" else it }
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = clickText(index, url)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = MyLinkMovementMethod()
    }

    /**
     * 链接点击：只在点到链接时消费触摸；[markSelection] 为 true 时清除链接的选中高亮
     */
    class MyLinkMovementMethod : LinkMovementMethod() {
        private var clearSelection = false

        fun markSelection(clear: Boolean) {
            clearSelection = clear
        }

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val handled = super.onTouchEvent(widget, buffer, event)
            if (clearSelection && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                Selection.removeSelection(buffer)
            }
            return handled
        }
    }
}
