/*
 * A two-option capsule toggle that draws its own grey background and sliding white thumb behind an
 * inflated pair of buttons. A tap on the unselected button asks the callback's start hook for
 * permission, and proceeds when no callback is set. refreshChangeSelectType then records the side,
 * updates the buttons' selected state, and either snaps the thumb or animates progress from 0 to
 * 1. Each animation frame invalidates the view, and onDraw interpolates the thumb's left edge and
 * width between the two button slots. The finish hook fires only when an animation ends, so the
 * unanimated initial setup never reports.
 */
package widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.HotspotTypeBinding
import com.qeeyou.apps.android.onlinetreasure.App
import utils.bindSingleClick

class MainHotSpotTypeBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HotspotTypeBinding
    private var callback: OnHotSpotTypeCallBack? = null

    /**
     * Capsule corner radius of 15 dp, rounded to whole pixels; at density 3 this is (45 +
     * 0.5).toInt() = 45 px.
     */
    private val cornerRadius =
        (App.getContext().resources.displayMetrics.density * 15 + 0.5).toInt().toFloat()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFF2F3F7.toInt()
        style = Paint.Style.FILL
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }
    private val thumbRadius =
        (App.getContext().resources.displayMetrics.density * 13 + 0.5).toInt().toFloat()
    /**
     * Inset of 2 dp kept between the thumb and every capsule edge; at density 2.75 this is (5.5 +
     * 0.5).toInt() = 6 px.
     */
    private val thumbPadding =
        (App.getContext().resources.displayMetrics.density * 2 + 0.5).toInt().toFloat()
    /**
     * Fraction of the switch drawn so far: 0 puts the thumb on the previously selected slot and 1
     * on the slot named by isLeftSelected.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /**
     * While true, both button handlers return early, including clicks triggered through clickType.
     */
    var disabled = false

    fun isToLeftSelected(): Boolean {
        return isLeftSelected
    }

    private var isLeftSelected = true

    init {
        val inflater = LayoutInflater.from(context)
        binding = HotspotTypeBinding.inflate(inflater, this, true)
        // A FrameLayout skips onDraw by default, so without this neither the capsule nor the thumb
        // would be painted.
        setWillNotDraw(false)
        // Starts on the left side without animation, so progress is 1 and no finish callback is
        // sent.
        refreshChangeSelectType(false, true)
        bindSingleClick(binding.btnTypeHotspot) {
            if (disabled) return@bindSingleClick
            if (isToLeftSelected()) return@bindSingleClick
            // The start hook can veto the switch by returning false, and then nothing changes.
            val ok = callback?.let { it.onChangeAccTypeStart(true) } ?: true
            if (ok) {
                refreshChangeSelectType(true, true)
            }
        }
        bindSingleClick(binding.btnTypeWifi) {
            if (disabled) return@bindSingleClick
            if (!isToLeftSelected()) return@bindSingleClick
            val ok = callback?.let { it.onChangeAccTypeStart(false) } ?: true
            if (ok) {
                refreshChangeSelectType(true, false)
            }
        }
    }

    /**
     * Listeners are removed before cancel, so an interrupted switch never reports a finish or
     * moves progress afterwards.
     */
    private fun cancelAnimator() {
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun refreshChangeSelectType(withAnim: Boolean, isToLeftType: Boolean) {
        isLeftSelected = isToLeftType
        // Any running switch is dropped before the next begins, and the new animation restarts
        // progress from 0.
        cancelAnimator()
        binding.btnTypeHotspot.isSelected = isToLeftType
        binding.btnTypeWifi.isSelected = !isToLeftType
        if (!withAnim) {
            progress = 1f
            invalidate()
        } else {
            val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // This reads the current side at end time, which matches this switch
                        // because any later switch cancels this animator and removes the listener
                        // first.
                        callback?.onChangeAccTypeFinish(isToLeftSelected())
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
            }
            animator = anim
            anim.start()
        }
    }

    /**
     * Triggers the chosen button's click listener rather than changing state directly, so the
     * disabled, same-side and veto checks in that listener apply.
     */
    fun clickType(isToLeftType: Boolean) {
        if (isToLeftType) {
            binding.btnTypeHotspot.callOnClick()
        } else {
            binding.btnTypeWifi.callOnClick()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Jumps a running switch to its end, delivering its finish callback, once the view leaves
        // the window.
        if (animator?.isRunning == true) animator?.end()
        cancelAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        // 整个胶囊
        val radius = cornerRadius
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            radius,
            radius,
            backgroundPaint
        )
        // The slots come from the measured button widths, with the hotspot slot starting at x 0
        // and the wifi slot immediately to its right. With stW 100, pW 80 and padding 6, the left
        // slot spans 6..94 and the right slot starts at 106 with width 68.
        val stW = binding.btnTypeHotspot.width.toFloat()
        val pW = binding.btnTypeWifi.width.toFloat()
        // 滑块背景
        val statusDotLeft = thumbPadding
        val statusDotTop = thumbPadding
        val statusDotBottom = height.toFloat() - thumbPadding
        val statusWithThumbWidth = stW - thumbPadding * 2
        val thumbStart = stW + thumbPadding
        val pressWithThumbWidth = pW - thumbPadding * 2

        // Start is the slot opposite the selected side, and end is the selected slot. When
        // switching left at progress 0.5 in the example above, left = 106 + 0.5 * (6 − 106) = 56,
        // width = 68 + 0.5 * (88 − 68) = 78, and right = 134.
        val thumbLeftStart = if (isLeftSelected) thumbStart else statusDotLeft
        val thumbLeftEnd = if (isLeftSelected) statusDotLeft else thumbStart

        val thumbWidthStart = if (isLeftSelected) pressWithThumbWidth else statusWithThumbWidth
        val thumbWidthEnd = if (!isLeftSelected) pressWithThumbWidth else statusWithThumbWidth


        val thumbLeft = thumbLeftStart + progress * (thumbLeftEnd - thumbLeftStart)
        val thumbRight = thumbLeft + (thumbWidthStart + progress * (thumbWidthEnd - thumbWidthStart))
        canvas.drawRoundRect(
            thumbLeft,
            statusDotTop,
            thumbRight,
            statusDotBottom,
            thumbRadius,
            thumbRadius,
            thumbPaint
        )
        // The buttons are drawn after onDraw by the normal draw pass, so the thumb stays behind
        // them.
        super.onDraw(canvas)
    }

    /**
     * Start returns whether the switch may proceed, and Finish receives the side that is selected
     * once the animation ends.
     */
    interface OnHotSpotTypeCallBack {
        fun onChangeAccTypeStart(isNeedToLeftType: Boolean): Boolean

        fun onChangeAccTypeFinish(isLeftType: Boolean)
    }

    fun setHotSpotTypeCallBack(onHotSpotTypeCallBack: OnHotSpotTypeCallBack) {
        this.callback = onHotSpotTypeCallBack
    }
}
