/*
 * A progress strip that either sweeps a highlight bar endlessly across its track or, in the error
 * state, hides the bar and shows an error icon. Construction reads an orientation flag, inflates
 * one of two layouts into this view, grabs the track, slider and error views, and applies GREEN.
 * setProgressStatus restyles the track and slider and starts or stops the sweep, while attach and
 * detach restart or cancel it. The sweep start is posted to the track so it uses laid-out
 * positions and sizes. A separate id-keyed cache memoises findViewById lookups.
 */
package widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import utils.ShapeDrawableHelper

class AccConnectionStatusProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Fixed at construction; it picks the inflated layout, the animated axis and the slider's
     * stroke width.
     */
    private var vertical = false

    private lateinit var progressBg: RecShapeRelativeLayout


    private var context: Context? = null
    private var animator: ObjectAnimator? = null

    private lateinit var slider: RecShapeRelativeLayout
    private lateinit var errorView: ImageView

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        this.context = context
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AccConnectionStatusProgress)
            // Reads styleable index 6 as a boolean, defaulting to false; this must happen before
            // inflation because it chooses the layout.
            vertical = array.getBoolean(6, false)
            array.recycle()
        }
        // 加载布局文件
        val view = LayoutInflater.from(context).inflate(
            if (vertical) R.layout.layout_hotspot_vertical_progress else R.layout.layout_hotspot_progress,
            this,
            true
        )

        // 获取滑动条引用
        slider = view.findViewById(R.id.slider)
        progressBg = view.findViewById(R.id.progressBg)
        errorView = view.findViewById(R.id.error)
        // Runs before the view is attached, so the posted sweep waits; each later start cancels
        // the previous animator, so only one stays alive.
        setProgressStatus(ProgressStatus.GREEN)

    }

    // 开始滑动条动画
    private fun startSliderAnimation() {
       // Posting defers the work until the track has real bounds; cancelling first keeps repeated
       // calls from stacking animators, and a detached view is not animated.
       progressBg.post {
           animator?.cancel()
           if (!isAttachedToWindow) return@post
           if (vertical) {
               animator =
                   ObjectAnimator.ofFloat(
                       slider,
                       "translationY",
                       (progressBg.top - slider.height).toFloat(),
                       (progressBg.bottom + slider.height).toFloat()
                   )
           } else {
               // With the track at left 0, right 300 and a slider 40 wide, translationX runs from
               // -40 to 340, so the bar starts and ends just beyond the track edges.
               animator =
                   ObjectAnimator.ofFloat(
                       slider,
                       "translationX",
                       (progressBg.left - slider.width).toFloat(),
                       (progressBg.right + slider.width).toFloat()
                   )
           }

           // Each sweep lasts 2000 ms at constant speed and jumps back to the start on every
           // repeat, forever.
           animator?.duration = 2000 // 动画时长，单位毫秒
           animator?.interpolator = LinearInterpolator()
           animator?.repeatCount = ObjectAnimator.INFINITE
           animator?.repeatMode = ObjectAnimator.RESTART
           animator?.start()
       }
    }

    // 若需要停止动画，可调用该方法
    fun cancelAnimation() {
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The slider is visible only after GREEN, so a view left in RED does not resume sweeping
        // when reattached.
        if (slider.visibility == View.VISIBLE) startSliderAnimation()
    }

    override fun onDetachedFromWindow() {
        // The infinite animator is cancelled on detach; onAttachedToWindow starts a new one if
        // needed.
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    fun setProgressStatus(status: ProgressStatus) {
        when (status) {
            ProgressStatus.GREEN -> {
                slider.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                ShapeDrawableHelper.applyShapeBackground(
                    getContext(),
                    progressBg,
                    backgroundColor = Color.parseColor("#4D16BE83"),
                    cornerRadius = 3f,
                )
                ShapeDrawableHelper.applyShapeBackground(
                    getContext(),
                    slider,
                    strokeColor = Color.parseColor("#0CCA6F"),
                    fillColor = Color.parseColor("#00FFFFFF"),
                    cornerRadius = 3f,
                    strokeWidth = if (vertical) 0 else 6,
                )
                startSliderAnimation()
            }
            ProgressStatus.RED -> {
                slider.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                ShapeDrawableHelper.applyShapeBackground(
                    getContext(),
                    progressBg,
                    backgroundColor = Color.parseColor("#4DFFA961"),
                    cornerRadius = 3f,
                )
                // Stops the sweep because the slider is now hidden.
                cancelAnimation()
            }
        }
    }

    enum class ProgressStatus {
        GREEN,
        RED
    }

    /**
     * Filled lazily by findCachedView and emptied only by clearViews.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // Misses are not stored, so an absent id is searched again on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
