/*
 * Shows an area name that scrolls vertically in a loop: first the name, then the fixed "加速中" text,
 * then a copy of the name, through a window one row tall. The three rows sit in a column three
 * text heights tall. onMeasure limits this view to one row, so only one row shows at a time.
 * startScrolling slides the column up by two rows, snaps it back to 0 and schedules the next pass
 * after animDelay. stopScrolling, which also runs on detach, sets animCanceled and cancels the
 * animator, so no new pass starts.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.qeeyou.apps.android.onlinetreasure.App

class AccIngAreaNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentView: LinearLayout
    private val areaNameView: TextView
    private val speedingView: TextView
    /**
     * This copy of the name is the last row, so a finished pass ends on the same text it started
     * with and the reset to 0 is not visible.
     */
    private val areaNameViewDup: TextView

    // 动画时长，默认 2400ms
    var animDuration: Long = 2400
    // 动画重复间隔，默认 100ms
    var animDelay: Long = 100L

    // 已取消的滚动动画
    private var animCanceled = false
    private var animator: ObjectAnimator? = null
    // 滚动文本的高度，单位：px
    private val textHeight = (App.getContext().resources.displayMetrics.density * 14 + 0.5).toInt()

    /**
     * Both name rows must hold the same text for the seamless loop, so the setter writes both.
     */
    var areaName: CharSequence
        get() = areaNameView.text
        set(value) {
            areaNameView.text = value
            areaNameViewDup.text = value
        }

    init {
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Three rows of textHeight each: name, "加速中" and the name copy.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, textHeight * 3)
        }
        addView(contentView)

        areaNameView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
            setLines(1)
            // The length filter also applies to text set in code, so names longer than 4
            // characters are cut to 4.
            filters = arrayOf(InputFilter.LengthFilter(4))
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, textHeight)
        }
        contentView.addView(areaNameView)

        speedingView = TextView(context).apply {
            text = "加速中"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
            setLines(1)
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, textHeight)
        }
        contentView.addView(speedingView)

        areaNameViewDup = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
            setLines(1)
            filters = arrayOf(InputFilter.LengthFilter(4))
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, textHeight)
        }
        contentView.addView(areaNameViewDup)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This ends the loop and any pending restart once the view leaves the window.
        stopScrolling()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Whatever height the parent offers, it is replaced with exactly one row.
        val h = MeasureSpec.makeMeasureSpec(textHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, h)
    }

    fun startScrolling() {
        // Cancelling the previous animator first prevents two loops from moving the same column.
        stopScrolling()

        val target = contentView
        // With a 42px row, the column moves from 0 to -84px: the first row shows, then "加速中", then
        // the name copy.
        val animator = ObjectAnimator.ofFloat(target, TRANSLATION_Y, 0f, -textHeight * 2f)
        animator.duration = animDuration
        animator.interpolator = LinearInterpolator()

        // This flag is local to one animator. Cancel sets it before end runs, so a cancelled pass
        // never schedules a restart.
        var canceled = false
        val me = this
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // Nothing
            }

            override fun onAnimationEnd(animation: Animator) {
                contentView.translationY = 0f
                if (!canceled) {
                    // 动画重复前间隔
                    postDelayed({
                        // animCanceled is checked again when the delay fires, because
                        // stopScrolling may have run during the wait.
                        if (!me.animCanceled) {
                            me.startScrolling()
                        }
                    }, me.animDelay)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationStart(animation: Animator) {
                // Nothing
            }
        })

        animator.start()
        // This is cleared after the stopScrolling call at the top of startScrolling set it to
        // true.
        animCanceled = false
        this.animator = animator
    }

    fun stopScrolling() {
        animCanceled = true

        // Cancelling triggers onAnimationCancel and then onAnimationEnd, which resets the
        // translation but schedules nothing.
        animator?.cancel()
        animator = null

        contentView.translationY = 0f
    }
}
