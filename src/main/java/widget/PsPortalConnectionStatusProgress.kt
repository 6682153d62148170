/*
 * Draws a gradient slider that sweeps across a translucent track, horizontally or vertically as
 * set by XML attributes. The constructor reads the attributes once, inflates one of two layouts,
 * applies any slider size override, and paints the track and slider backgrounds. startAnimation
 * posts the start to the track so that the animation begins after layout has given the views their
 * sizes, and stopAnimation removes a pending post and cancels the running animator. In repeating
 * mode the slider moves back and forth without end and its gradient flips at every turn. Otherwise
 * it makes a single pass, then hides and runs the finish callback.
 */
package widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.view.animation.LinearInterpolator
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import utils.ShapeDrawableHelper

class PsPortalConnectionStatusProgress
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var mContext: Context

    private lateinit var slider: RecShapeRelativeLayout
    private lateinit var progressBg: RecShapeRelativeLayout
    private lateinit var error: ImageView

    // Kept so that a new start or a stop can cancel the animation already running.
    private var animator: ObjectAnimator? = null

    // Holds the runnable posted by startAnimation until it runs, so stopAnimation can still remove
    // it from the queue.
    private var pendingStart: Runnable? = null

    // 是否竖直方向L
    private var vertical: Boolean = false

    // 动画是否重复
    private var repeating: Boolean = false

    // 1:从底到顶   其他从顶到底
    private var verticalDirection: Int = 0
    // 1:从右到左   其他：从左到右
    private var horizontalDirection: Int = 0
    // 滑动块透明度
    private var sliderAlpha: Float = 1f
    // 进度条透明度
    private var progressBgAlpha: Float = 1f
    // 滑动块宽度
    private var sliderWidth: Int = -1
    // 滑动块高度
    private var sliderHeight: Int = -1

    init {
        initFromAttributes(context, attrs)
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        this.mContext = context
        if (attrs != null) {
            // Values are read by raw index into the styleable array, so each number must match the
            // position of its attribute there. Without attrs the defaults stay: horizontal, one
            // pass, full alpha, and the slider size from the layout.
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PsPortalConnectionStatusProgress)
            vertical = ta.getBoolean(6, false)
            repeating = ta.getBoolean(2, false)
            verticalDirection = ta.getInt(7, 0)
            horizontalDirection = ta.getInt(1, 0)
            sliderAlpha = ta.getFloat(3, 1f)
            progressBgAlpha = ta.getFloat(0, 1f)
            sliderWidth =
                    ta.getDimensionPixelSize(
                            5,
                            -1
                    )
            sliderHeight =
                    ta.getDimensionPixelSize(
                            4,
                            -1
                    )
            ta.recycle()
        }
        // The layout depends on vertical, so the attributes must be read before inflating. With
        // attachToRoot true the inflated views are added to this layout.
        val root: View =
                LayoutInflater.from(context)
                        .inflate(
                                if (vertical) R.layout.layout_hotspot_vertical_progress
                                else R.layout.layout_hotspot_progress,
                                this,
                                true
                        )
        slider = root.findViewById(R.id.slider)
        progressBg = root.findViewById(R.id.progressBg)
        error = root.findViewById(R.id.error)

        // -1 means no override; only the dimensions actually given replace the slider's inflated
        // layout params.
        if (sliderWidth != -1 || sliderHeight != -1) {
            val params = slider.layoutParams
            if (sliderWidth != -1) params.width = sliderWidth
            if (sliderHeight != -1) params.height = sliderHeight
            slider.layoutParams = params
        }
        // INVISIBLE rather than GONE, so the slider keeps its size for the travel calculation
        // while hidden.
        slider.visibility = INVISIBLE
        slider.alpha = sliderAlpha
        progressBg.alpha = progressBgAlpha
        error.visibility = View.GONE
        ShapeDrawableHelper.applyShapeBackground(
            context = context,
            shapeInit = progressBg,
            cornerRadius = 3f,
            solidColor = Color.parseColor("#6637F643")
        )
        applyDirection(false)
    }

    // Chooses the gradient cornerLocation from the orientation, the direction attribute and
    // isReversed; reversing swaps the two values of each pair. For example, horizontal with
    // horizontalDirection 0 gives 6, and 2 once reversed.
    private fun applyDirection(isReversed: Boolean) {
        // 渐变方向
        val angle: Int

        if (vertical) {
            angle = if (verticalDirection == 1) {
                if (isReversed) 0 else 4
            } else {
                if (isReversed) 4 else 0
            }
        } else {
            angle = if (horizontalDirection == 1) {
                if (isReversed) 6 else 2
            } else {
                if (isReversed) 2 else 6
            }
        }

        ShapeDrawableHelper.applyShapeBackground(
            context = mContext,
            shapeInit = slider,
            cornerRadius = 3f,
            gradientStartColor = Color.parseColor("#FF0CCA6F"),
            gradientEndColor = Color.parseColor("#00FFFFFF"),
            cornerLocation = angle
        )
    }

    fun stopAnimation() {
        pendingStart?.let { progressBg.removeCallbacks(it) }
        pendingStart = null
        // On Android, cancelling a started animator also calls onAnimationEnd, so the end listener
        // hides the slider and invokes the finish callback even when stopping.
        animator?.cancel()
        slider.visibility = INVISIBLE
    }

    // If this is called twice before the post runs, the first runnable is still queued and runs as
    // well; the later run then cancels the earlier animator.
    fun startAnimation(finish: (() -> Unit)? = null) {
        val start = Runnable {
            pendingStart = null
            startSlideAnimation(this, finish)
        }
        pendingStart = start
        progressBg.post(start)
    }

    companion object {
        /**
         * Kept in the companion, so the view is passed in explicitly; it can still reach the
         * view's private members.
         */
        private fun startSlideAnimation(
                progress: PsPortalConnectionStatusProgress,
                finish: (() -> Unit)?
        ) {
            // Cancelling the previous animator fires its end listener, which runs that run's
            // finish callback before the new run starts.
            progress.animator?.cancel()
            // A repeating run may have stopped with the gradient flipped, so each start resets it.
            progress.applyDirection(false)
            progress.slider.visibility = VISIBLE
            val animator: ObjectAnimator =
                    if (progress.vertical) {
                        // 计算从哪里到哪里
                        val startY: Float
                        val endY: Float
                        // The slider travels from fully past one edge of the track to fully past
                        // the other. With a track height of 100 and a slider height of 20,
                        // translationY goes from 100 to -20, that is 120 px in 500 ms.
                        if (progress.verticalDirection == 1) {
                            // 底 -》顶 -》底
                            startY = progress.progressBg.height.toFloat()
                            endY = -progress.slider.height.toFloat()
                        } else {
                            // 顶 -》底 -》顶
                            startY = -progress.slider.height.toFloat()
                            endY = progress.progressBg.height.toFloat()
                        }
                        // 竖直滑动
                        ObjectAnimator.ofFloat(progress.slider, "translationY", startY, endY)
                    } else {
                        // 计算从哪里到哪里
                        val startX: Float
                        val endX: Float
                        if (progress.horizontalDirection == 1) {
                            // 右 -》左 -》右
                            startX = progress.progressBg.width.toFloat()
                            endX = -progress.slider.width.toFloat()
                        } else {
                            // 左 -》右 -》左
                            startX = -progress.slider.width.toFloat()
                            endX = progress.progressBg.width.toFloat()
                        }
                        // 否则水平滑动
                        ObjectAnimator.ofFloat(progress.slider, "translationX", startX, endX)
                    }
            progress.animator = animator
            animator.duration = 500 // 一次滑动500ms
            animator.interpolator = LinearInterpolator() // 匀速

            // With INFINITE and REVERSE each pass returns along the same path, and
            // onAnimationRepeat fires at every turn.
            if (progress.repeating) {
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.REVERSE // 来回滑动

                // The flag is captured separately for each start, so it begins as false, matching
                // the applyDirection(false) call above.
                var isReversed = false // true=反向
                // 每次重复时切换颜色方向
                animator.addListener(
                        object : android.animation.Animator.AnimatorListener {
                            override fun onAnimationStart(animator: android.animation.Animator) {}
                            override fun onAnimationEnd(animator: android.animation.Animator) {}
                            override fun onAnimationCancel(animator: android.animation.Animator) {}
                            override fun onAnimationRepeat(animator: android.animation.Animator) {
                                isReversed = !isReversed
                                progress.applyDirection(isReversed)
                            }
                        }
                )
            } else {
                // A single pass with no repeat, after which onAnimationEnd fires on its own.
                animator.repeatCount = 0
                animator.repeatMode = ValueAnimator.RESTART
            }

            // 动画结束恢复状态
            animator.addListener(
                    object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animator: android.animation.Animator) {}
                        // A repeating animator never ends by itself, so in that mode this runs
                        // only after a cancel from stopAnimation or from a new start.
                        override fun onAnimationEnd(animator: android.animation.Animator) {
                            // 隐藏滑块
                            progress.slider.visibility = INVISIBLE
                            finish?.invoke()
                        }
                        override fun onAnimationCancel(animator: android.animation.Animator) {}
                        override fun onAnimationRepeat(animator: android.animation.Animator) {}
                    }
            )

            animator.start()
        }
    }
}
