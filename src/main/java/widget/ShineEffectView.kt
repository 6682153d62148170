/*
 * Shows a background image inside a transparent CardView that can have rounded corners, and slides
 * a second, shine image horizontally across it, repeating forever by default. The construction
 * order matters: cardView adds itself to this view, backgroundView wraps itself in a FrameLayout
 * inside the card, and shineView joins that same FrameLayout so it draws above the background and
 * is clipped by the card. Every start goes through restartShine, which waits for layout to get
 * measured widths and then animates the shine's translationX. Attach, size changes and most
 * setters restart the shine; detach cancels it.
 */
package widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.qeeyou.apps.android.onlinetreasure.R
import java.lang.ref.WeakReference

class ShineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var backgroundImage: Drawable? = null

    private var shineImage: Drawable? = null

    private var cornerRadius = 0f

    private var cardElevation = 0f

    private var animationDuration: Long = 3000L

    /**
     * The delay is applied only when repeating, and only before the first pass, because
     * ValueAnimator's startDelay does not recur between repeats.
     */
    private var animationDelay: Long = 1000L

    private var autoPlay = true

    private var scrollDirection = ScrollDirection.LEFT_TO_RIGHT

    private var repeating = true

    /**
     * These are the shine's size. wrap_content makes the shine as wide as its drawable, while
     * match_parent reaches restartShine as -1 and no animation starts.
     */
    private var layoutWidth = LayoutParams.WRAP_CONTENT
    private var layoutHeight = LayoutParams.MATCH_PARENT

    enum class ScrollDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    /**
     * Public so callers can style the card directly. It must be declared before backgroundView,
     * whose initializer adds into it.
     */
    val cardView = CardView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        useCompatPadding = false
        preventCornerOverlap = false
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.TRANSPARENT)
        this@ShineEffectView.addView(this)
    }

    /**
     * The labeled apply lets the inner FrameLayout add the ImageView rather than itself.
     */
    private val backgroundView = ImageView(context).apply imageView@{
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        scaleType = ImageView.ScaleType.FIT_XY
        cardView.addView(FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(this@imageView)
        })
    }

    /**
     * Must be declared after backgroundView so the cast parent exists. It is added last so it
     * draws over the background, and it stays invisible until the first animation frame moves it.
     */
    private val shineView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = View.INVISIBLE
        (backgroundView.parent as FrameLayout).addView(this)
    }

    private var shineAnimator: ValueAnimator? = null

    init {
        applyAttributes(attrs)
        layoutShineView()
        applyCardStyle()

        // Posted so the first start happens after the view is laid out; restartShine posts once
        // more before reading widths.
        post {
            if (autoPlay) {
                restartShine()
            }
        }
    }

    private fun startShineAnimation(containerWidth: Int, shineWidth: Int) {
        // In the default direction, a 300 px container and an 80 px shine give -80 to 300: the
        // shine starts fully left of the card and ends fully past it, moving 380 px per pass. An
        // RTL layout direction mirrors both cases.
        val (startX, endX) = when (scrollDirection) {
            ScrollDirection.LEFT_TO_RIGHT -> if (isRtl()) {
                containerWidth.toFloat() to -shineWidth.toFloat()
            } else {
                -shineWidth.toFloat() to containerWidth.toFloat()
            }

            ScrollDirection.RIGHT_TO_LEFT -> if (isRtl()) {
                -shineWidth.toFloat() to containerWidth.toFloat()
            } else {
                containerWidth.toFloat() to -shineWidth.toFloat()
            }
        }
        // The update listener holds only a weak reference and cancels the animator if the shine
        // view has been collected.
        val shineRef = WeakReference(shineView)
        shineAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val view = shineRef.get()
                if (view == null) {
                    animator.cancel()
                    return@addUpdateListener
                }
                view.translationX = animator.animatedValue as Float
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }
            }
            // When not repeating, the animation plays once with no delay and leaves the shine past
            // the far edge.
            if (repeating) {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = animationDelay
            }
            start()
        }
    }

    /**
     * Reads the layout direction from the resource configuration, not this view's resolved
     * direction.
     */
    private fun isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ShineEffectView)
            try {
                backgroundImage = typedArray.getDrawable(3)
                shineImage = typedArray.getDrawable(9)
                animationDuration = typedArray.getInt(1, 3000).toLong()
                animationDelay = typedArray.getInt(0, 1000).toLong()
                autoPlay = typedArray.getBoolean(2, true)
                // An attribute value of 1 selects right-to-left; any other value, or none, keeps
                // left-to-right.
                scrollDirection = if (typedArray.getInt(7, 0) == 1) {
                    ScrollDirection.RIGHT_TO_LEFT
                } else {
                    ScrollDirection.LEFT_TO_RIGHT
                }
                repeating = typedArray.getBoolean(6, true)
                layoutWidth = typedArray.getLayoutDimension(10, LayoutParams.WRAP_CONTENT)
                layoutHeight = typedArray.getLayoutDimension(8, LayoutParams.MATCH_PARENT)
                cornerRadius = typedArray.getDimension(5, 0f)
                cardElevation = typedArray.getDimension(4, 0f)
            } finally {
                typedArray.recycle()
            }
        }
        // With no attributes both images stay null and nothing is set here.
        backgroundImage?.let { setBackgroundImage(it) }
        shineImage?.let(shineView::setImageDrawable)
    }

    private fun restartShine() {
        // Cancels at once so the old pass stops even if the posted block later returns early.
        cancelShineAnimator()
        post {
            // Measured inside post so the card has been laid out; before layout the width is 0 and
            // nothing starts.
            val containerWidth = cardView.width - cardView.paddingLeft - cardView.paddingRight
            // A wrap_content shine uses the drawable's own width
            val shineWidth = when (layoutWidth) {
                // intrinsicWidth is -1 for drawables without a size, and the check below then
                // starts nothing.
                LayoutParams.WRAP_CONTENT -> shineView.drawable?.intrinsicWidth ?: shineView.width
                else -> layoutWidth
            }
            // autoPlay is checked again because disableAnimation may have run between posting and
            // this block.
            if (!autoPlay || containerWidth <= 0 || shineWidth <= 0) {
                return@post
            }
            // Several restarts can be posted in a row (from init, attach, a size change or a
            // setter); cancelling here means only the last one leaves a running animator.
            cancelShineAnimator()
            startShineAnimation(containerWidth, shineWidth)
        }
    }

    private fun cancelShineAnimator() {
        shineAnimator?.apply {
            // Listeners are removed before cancel so no further translation updates reach the
            // shine view.
            removeAllUpdateListeners()
            cancel()
        }
        shineAnimator = null
    }

    private fun applyCardStyle() {
        cardView.radius = cornerRadius
        cardView.cardElevation = cardElevation
        cardView.setCardBackgroundColor(Color.TRANSPARENT)
    }

    private fun layoutShineView() {
        shineView.layoutParams = LayoutParams(layoutWidth, layoutHeight).also { params ->
            params.gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * isRunning is false while the start delay is pending, so this reports false during the first
     * delay.
     */
    fun isAnimating(): Boolean = shineAnimator?.isRunning == true

    /**
     * Pause and resume leave autoPlay unchanged and do nothing when no animator exists.
     */
    fun pauseAnimation() {
        shineAnimator?.pause()
    }

    fun resumeAnimation() {
        shineAnimator?.resume()
    }

    fun enableAnimation() {
        // autoPlay must be true before restartShine runs, because its posted block returns early
        // while it is off.
        autoPlay = true
        restartShine()
    }

    fun disableAnimation() {
        autoPlay = false
        cancelShineAnimator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) {
            restartShine()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelShineAnimator()
        // Hiding the shine makes a reattach start from the same invisible state as the first
        // start.
        shineView.visibility = View.INVISIBLE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped because there is no width to animate across.
        if (autoPlay && w > 0 && h > 0) {
            restartShine()
        }
    }

    /**
     * The new delay takes effect only at the next restart, unlike the other animation setters.
     */
    fun setAnimationDelay(delay: Long) {
        animationDelay = delay
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
        if (autoPlay) restartShine()
    }

    fun setBackgroundImage(drawable: Drawable?) {
        backgroundImage = drawable
        backgroundView.setImageDrawable(drawable)
    }

    fun setCardElevation(elevation: Float) {
        cardElevation = elevation
        cardView.cardElevation = elevation
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        cardView.radius = radius
    }

    fun setRepeating(repeating: Boolean) {
        this.repeating = repeating
        if (autoPlay) restartShine()
    }

    fun setScrollDirection(direction: ScrollDirection) {
        scrollDirection = direction
        if (autoPlay) restartShine()
    }

    fun setShineImage(drawable: Drawable?) {
        shineImage = drawable
        shineView.setImageDrawable(drawable)
        if (autoPlay) restartShine()
    }

    fun setBackgroundImage(resId: Int) {
        setBackgroundImage(ContextCompat.getDrawable(context, resId))
    }

    fun setShineImage(resId: Int) {
        setShineImage(ContextCompat.getDrawable(context, resId))
    }

    fun setShineAlpha(alpha: Float) {
        // The value is clamped: 1.5 becomes 1 and -0.2 becomes 0.
        shineView.alpha = alpha.coerceIn(0f, 1f)
    }
}
