/*
 * Turns regex matches in a string into coloured, underlined, clickable links and handles touches
 * on them in a TextView. highlightLinks finds each match, attaches colour, underline and a
 * HighlightClickSpan that reports the match index and text to a callback. It also installs the
 * shared HighlightLinkMovement on the view. That movement method remembers the last touched text
 * and span, highlights a span on press, and clears the highlight through markSelection on release
 * or move.
 */
package utils

import android.graphics.Color
import android.graphics.Point
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

class SpanBuilder {

    class HighlightLinkMovement(
            private val clickColor: Int? = Color.GRAY): LinkMovementMethod() {

        companion object {

            /**
             * One instance is shared by every view that highlightLinks sets up, so the fields
             * below always describe the most recently touched text.
             */
            private var instance: HighlightLinkMovement? = null

            /**
             * Creates the instance lazily on first call with the default gray click colour and
             * returns that same object afterwards.
             */
            fun getInstance(): HighlightLinkMovement? {
                if (instance == null) {
                    instance = HighlightLinkMovement()
                }
                return instance
            }
        }

        /**
         * Clickable spans found under the last touch point; only index 0 is highlighted or
         * clicked.
         */
        private var clickSpans: Array<ClickableSpan>? = null
        private var buffer: Spannable? = null

        /**
         * Set to true once markSelection has cleared the text, and back to false on each press of
         * a span.
         */
        private var rested = false
        private var outCallCount = 0   //外部通知取消次数
        /**
         * Stays -1 until the first touch, so markSelection does nothing before any text has been
         * touched.
         */
        private var lenCount = -1  //文本总长度

        /**
         * Lays a transparent background span over the whole remembered text, from 0 to lenCount,
         * and removes the selection. External calls (isOutCall true) made after a clear are
         * throttled by outCallCount. Starting from 0, the first such call passes and raises the
         * count to 1. Later ones return early while the count is not a multiple of 3.
         */
        fun markSelection(isOutCall: Boolean) {
            try {
                helpers.logLongMessage("===Arden===========Link==>action:$isOutCall====>isRested:$rested===>outCallCount:$outCallCount===>lenCount:$lenCount===>mBuffer:$buffer")
                if (isOutCall && rested) {
                    if (outCallCount % 3 != 0) {
                        return
                    }
                    ++outCallCount
                }
                if (buffer == null) {
                    return
                }
                if (lenCount < 0) {
                    return
                }
                rested = true
                buffer!!.setSpan(
                        BackgroundColorSpan(Color.TRANSPARENT),
                        0,
                        lenCount,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                Selection.removeSelection(buffer!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            try {
                val action = event.action
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {

                    // Moves the touch point into layout coordinates by subtracting padding and
                    // adding scroll. Without this, offsets in padded or scrolled views would land
                    // on the wrong character.
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop

                    x += widget.scrollX
                    y += widget.scrollY

                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    this.buffer = buffer

                    // Stores the text length so that markSelection can later cover the full text.
                    this.lenCount = widget.text.length

                    clickSpans = buffer.getSpans(off, off, ClickableSpan::class.java)

                    if (clickSpans!!.size != 0) {

                        when (action) {
                            // On press, paints the first hit span with clickColor and selects its
                            // range.
                            MotionEvent.ACTION_DOWN -> {

                                rested = false

                                buffer.setSpan(
                                        BackgroundColorSpan(clickColor!!),
                                        buffer.getSpanStart(clickSpans!![0]),
                                        buffer.getSpanEnd(clickSpans!![0]),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                Selection.setSelection(
                                        buffer,
                                        buffer.getSpanStart(clickSpans!![0]),
                                        buffer.getSpanEnd(clickSpans!![0]))
                            }
                            // On release, the span's own onClick runs before the highlight is
                            // cleared.
                            MotionEvent.ACTION_UP -> {
                                clickSpans!![0].onClick(widget)
                                markSelection(false)
                            }
                            MotionEvent.ACTION_MOVE -> {
                                markSelection(false)
                            }
                        }
                        helpers.logLongMessage("===Arden===========Link==>action:$action====>isRested:$rested")
                        // Consumes the event only when a span lies under the touch. A miss drops
                        // the selection and returns false without calling the superclass.
                        return true
                    } else {
                        Selection.removeSelection(buffer)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    /**
     * mark高亮点击链接
     */

    class HighlightClickSpan(private val originStr: String,
                             private val point: Point,
                             private val onClickUrlCallBack: ((Int, String) -> Unit)? = null,
                             private val index: Int,
                             private val markColor: Int?) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (CommonUtils.isFastClick()) {
                return
            }
            // The point holds the match's start and end, so this yields exactly the matched text,
            // including any spaces the pattern matched.
            val clickStr = originStr.substring(point.x, point.y)
            helpers.logLongMessage("===Arden=============>clickStr:" + clickStr)
            if (onClickUrlCallBack != null) {
                onClickUrlCallBack!!(index, clickStr)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Runs after the superclass so that markColor replaces the link colour that the
            // superclass set.
            ds.color = markColor!!
        }
    }

    /**
     * The default pattern lazily matches an http or https URL that has a space on each side, and
     * the spaces are part of the match. If a span is created, it is returned and shown in
     * showTextView when one is given. Otherwise the plain string is returned.
     */
    fun highlightLinks(originStr: String,
                       regexStr: String? = " (http|https)://.+? ",
                       markColor: Int? = Color.parseColor("#0089FF"),
                       showTextView: TextView? = null,
                       offsetLeftNum: Int? = 0,
                       offsetRightNum: Int? = 0,
                       onClickUrlCallBack: ((Int, String) -> Unit)? = null): SpannableString {
        // Empty input returns at once and leaves showTextView untouched.
        if (originStr.isEmpty()) {
            return SpannableString("")
        }
        //首先使用正则识别
        val pattern: Pattern? = Pattern.compile(regexStr)
        if (pattern != null) {
            val matcher = pattern.matcher(originStr)
            if (matcher != null) {
                //找出所有的超链接的开始和结束位移
                val pointList = mutableListOf<Point>()
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val point = Point(start, end)
                    helpers.logLongMessage("====Arden======>" + point.x + "====>" + point.y + "=====Str=>" + originStr.substring(point.x, point.y) + "<====")
                    pointList.add(point)
                }
                //对char串做高亮的操作
                if (!pointList.isNullOrEmpty()) {
                    val spannerStr = SpannableString(originStr)
                    // The colour and underline ranges are widened by the offsets, while the click
                    // span keeps the exact match range. For a match at 5..25 with offsetLeftNum -1
                    // and offsetRightNum -1, colour and underline cover 6..24, dropping both
                    // spaces, but clicks still work on 5..25. The index passed to the callback is
                    // the match's position in pointList.
                    pointList.forEachIndexed { index, point ->
                        spannerStr.setSpan(ForegroundColorSpan(markColor!!),
                                point.x - offsetLeftNum!!,
                                point.y + offsetRightNum!!,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannerStr.setSpan(UnderlineSpan(),
                                point.x - offsetLeftNum!!,
                                point.y + offsetRightNum!!,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        //带callback的点击事件
                        spannerStr.setSpan(HighlightClickSpan(originStr, point, onClickUrlCallBack, index, markColor), point.x, point.y,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    showTextView?.text = spannerStr
                    showTextView?.movementMethod = HighlightLinkMovement.getInstance()
                    return spannerStr
                }
                // Reached when the pattern found nothing, and falls through to the plain-text
                // return.
                helpers.logLongMessage("===Arden=============>检测文本链接完成,未匹配到链接")
            } else {
                helpers.logLongMessage("===Arden=============>检测文本链接异常,正则对象为空")
            }
        } else {
            helpers.logLongMessage("===Arden=============>检测文本链接异常,构造正则失败")
        }
        //返回原来的str
        showTextView?.text = originStr
        // In this path the view gets the raw string, and its movement method is not changed.
        return SpannableString(originStr)
    }
}
