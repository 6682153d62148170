/*
 * Draws a row of starCount stars for a score, filled up to starCurNum, and can let the user pick a
 * score by tapping. Attributes read once in init set the star size, gap, drawables, clickability
 * and bounce animation. After that, each change of starCurNum, whether from code or from a tap,
 * goes through updateStars and then the listener. updateStars discards and recreates every star
 * view, so handlers and images always follow the current value.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.qeeyou.apps.android.onlinetreasure.R
import utils.bindSingleClick

class ScoreStarGradeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * starClickable and animateOnSelect are read only inside updateStars, so changing
     * starClickable takes effect at the next rebuild.
     */
    var starClickable: Boolean? = false
    private var animateOnSelect: Boolean? = false
    private var starCount = 5
    /**
     * Setting the current value again does nothing. Any other value rebuilds the stars and reports
     * it with isHandClick false.
     */
    // The comment screen sets it as setStarCurNum(n).
    @JvmName("assignStarCurNum")
    fun setStarCurNum(num: Int) {
        starCurNum = num
    }

    var starCurNum = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateStars()
            // The listener is called after the rebuild, so it sees the new stars already in place;
            // during init it is still null and nothing is reported.
            onStarSelectListener?.onStarSelect(false, field)
        }
    /**
     * These defaults are in dp and are converted to pixels only when attributes are given; without
     * attrs, 32.33 is used as raw pixels and draws as 32 px.
     */
    private var starWidth = 32.33f
    private var starHeight = 30.84f
    /**
     * -1 dp stays negative after conversion, so without a margin attribute the stars use the
     * weighted layout.
     */
    private var starMargin = -1f
    private var starFocusDrawable: Drawable? = null
    private var starNormalDrawable: Drawable? = null
    private var onStarSelectListener: OnStarSelectListener? = null

    init {
        if (attrs != null) {
            // The integer indices below are positions in the StarGradeView styleable array.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarGradeView)
            animateOnSelect = typedArray.getBoolean(0, false)
            starClickable = typedArray.getBoolean(1, false)
            // This setter call runs before the remaining attributes are read, so any stars it
            // builds use the default size and drawables; the updateStars call at the end of init
            // rebuilds them.
            starCurNum = typedArray.getInteger(2, 0)
            starCount = typedArray.getInteger(7, 5)
            starWidth =
                typedArray.getDimension(
                    8,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        starWidth,
                        this@ScoreStarGradeLayout.resources.displayMetrics
                    )
                )
            starHeight =
                typedArray.getDimension(
                    4,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        starHeight,
                        this@ScoreStarGradeLayout.resources.displayMetrics
                    )
                )
            starMargin =
                typedArray.getDimension(
                    6,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        starMargin,
                        this@ScoreStarGradeLayout.resources.displayMetrics
                    )
                )
            starFocusDrawable = typedArray.getDrawable(3)
            starNormalDrawable = typedArray.getDrawable(5)
            typedArray.recycle()
        }
        // Builds the final row from the read attributes, and also builds the default row when
        // there are no attributes.
        updateStars()
    }

    private fun updateStars() {
        // Old star views and their click handlers are discarded, so no handler keeps a stale
        // index.
        removeAllViews()
        val animators = ArrayList<Animator>()

        // Star i counts from 1 and is focused when starCurNum >= i: with starCurNum 3 and 5 stars,
        // stars 1-3 are focused and 4-5 are normal; 0 or a negative value focuses none, and any
        // value above starCount focuses all.
        for (i in 1..starCount) {
            val imageView = ImageView(context)
            val focusDrawable = starFocusDrawable
            val normalDrawable = starNormalDrawable
            // Custom drawables are only used when both are set
            if (focusDrawable != null && normalDrawable != null) {
                val currentDrawable = if (starCurNum >= i) focusDrawable else normalDrawable
                imageView.setImageDrawable(currentDrawable)
            } else {
                imageView.setImageResource(
                    if (starCurNum >= i) R.drawable.icon_star_focus else R.drawable.icon_star_normal
                )
            }

            // Each ImageView sits centered in its own FrameLayout, which takes the click and the
            // scale animation, so a cell can be wider than its star.
            val frameLayout = FrameLayout(context)

            if (starClickable!!) {
                // A tap on a different star first goes through the setter, which rebuilds and
                // reports false, then rebuilds again and reports true; a tap on the already
                // selected star only rebuilds and reports true.
                frameLayout.bindSingleClick {
                    starCurNum = i
                    updateStars()
                    onStarSelectListener?.onStarSelect(true, starCurNum)
                }
            }

            // Sizes are truncated to whole pixels: for example 32.33 dp at density 3 gives 96.99
            // px, which draws as 96.
            val layoutParams =
                FrameLayout.LayoutParams(
                    starWidth.toInt(),
                    starHeight.toInt(),
                    Gravity.CENTER
                )
            frameLayout.addView(imageView, layoutParams)

            // With a positive margin the stars keep their size, otherwise they share the width equally
            val parentLayoutParams = if (starMargin > 0) {
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // The margin goes only before stars 2..n, so 5 stars get 4 gaps and the row
                    // has no leading space.
                    if (i > 1) {
                        leftMargin = starMargin.toInt()
                    }
                }
            } else {
                // Weight 1 splits the LinearLayout's spare width equally among the cells, and each
                // cell centers its star.
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    1f
                )
            }
            addView(frameLayout, parentLayoutParams)

            // Each focused star grows from 0.8 to 1.1 and settles at 1. This runs on every
            // rebuild, including the one in init.
            if (animateOnSelect!! && starCurNum >= i) {
                val scaleX = ObjectAnimator.ofFloat(frameLayout, "scaleX", 0.8f, 1.1f, 1f)
                val scaleY = ObjectAnimator.ofFloat(frameLayout, "scaleY", 0.8f, 1.1f, 1f)
                animators.add(scaleX)
                animators.add(scaleY)
            }
        }

        if (animators.isNotEmpty()) {
            val animatorSet = AnimatorSet()
            // All scale animators share one 1500 ms bounce, so the focused stars move in step.
            animatorSet.duration = 1500
            animatorSet.interpolator = BounceInterpolator()
            animatorSet.playTogether(animators)
            animatorSet.start()
        }
    }

    fun interface OnStarSelectListener {
        fun onStarSelect(isHandClick: Boolean, selectStar: Int)
    }

    fun setOnStarSelectListener(listener: OnStarSelectListener?) {
        onStarSelectListener = listener
        // Reports the current value right away with isHandClick false, so a new listener sees the
        // starting score without waiting for a change.
        listener?.onStarSelect(false, starCurNum)
    }
}
