/*
 * A RelativeLayout that inflates a track (progressBg) and a slider, then shows one of three
 * states. setProgressStatus restyles both views through ShapeDrawableHelper. GREEN and ORANGE show
 * the slider and post a looping left-to-right translation; RED hides the slider and cancels the
 * animation. One animator field is shared by the start, cancel and attach/detach paths: detaching
 * cancels it, and reattaching restarts it only if one was ever created and the slider is still
 * visible.
 */
package widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import utils.ShapeDrawableHelper

/**
 * 绿色、橙色：滑块循环滑动动画
 * 红色：隐藏滑块，无动画
 */
class HotSpotProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    enum class ProgressStatus {
        GREEN, ORANGE, RED
    }

    private lateinit var context: Context
    private lateinit var slider: RecShapeRelativeLayout
    private lateinit var progressBg: RecShapeRelativeLayout
    /**
     * Null until the first animation starts. cancelAnimator never clears it, so onAttachedToWindow
     * treats non-null as a sign that an animation has run before.
     */
    private var animator: ObjectAnimator? = null

    init {
        initView(context, attrs)
    }

    private fun cancelAnimator() {
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RED leaves the animator non-null but sets the slider to GONE, so this visibility check
        // is what stops RED from animating again on reattach.
        if (animator != null && slider.visibility == VISIBLE) {
            postSliderAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here rather than left running on a
        // detached view.
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    /**
     * 初始化视图
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        this.context = context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hotspot_progress, this, true).apply {
            slider = findViewById(R.id.slider)
            progressBg = findViewById(R.id.progressBg)
        }
        // This runs during construction, so every new view starts in GREEN and already has an
        // animation posted.
        setProgressStatus(ProgressStatus.GREEN)
    }

    /**
     * 在布局完成后启动滑块动画
     */
    private fun postSliderAnimation() {
        // Posting waits until after layout, so left, right and slider.width have real values.
        // Visibility is checked again inside the runnable because the status may switch to RED
        // before it runs.
        progressBg.post { if (slider.visibility == VISIBLE) this.startSliderAnimation() }
    }

    /**
     * 启动滑块动画
     */
    private fun startSliderAnimation() {
        // 先停止上一次的动画，避免多个动画同时运行
        cancelAnimator()
        // For example, a track with left 0, right 300 and a slider 40 wide gives translationX from
        // -40 to 340. The slider starts one slider width before the track's left and ends one
        // width past its right, measured from its own layout position.
        val startTranslationX = (progressBg.left - slider.width).toFloat()
        val endTranslationX = (progressBg.right + slider.width).toFloat()
        animator = ObjectAnimator.ofFloat(slider, "translationX", startTranslationX, endTranslationX)
        // 对动画进行配置（时间、循环模式等）
        animator?.duration = 2000 // 2秒完成
        animator?.interpolator = LinearInterpolator() // 使用线性插值器实现匀速动画
        animator?.repeatCount = ValueAnimator.INFINITE //无限重复
        animator?.repeatMode = ValueAnimator.RESTART //每次重复时重新开始（从头开始）
        // 启动动画
        animator?.start()
    }

    /**
     * 设置进度状态
     * 定义一个函数来更新进度条状态
     */
    fun setProgressStatus(status: ProgressStatus) {
        // Each branch sets slider visibility before calling postSliderAnimation, because the
        // posted runnable reads that visibility.
        when (status) {
            ProgressStatus.GREEN -> {
                slider.visibility = VISIBLE
                ShapeDrawableHelper.setShape(
                    context = getContext(),
                    view = progressBg,
                    backgroundColor = Color.parseColor("#CCEAFB"),
                    strokeWidth = 3f,
                )
                // The slider's solid color has alpha 00, so only its stroke outline is drawn.
                ShapeDrawableHelper.setShape(
                    context = getContext(),
                    view = slider,
                    strokeColor = Color.parseColor("#0CCA6F"),
                    solidColor = Color.parseColor("#00FFFFFF"),
                    strokeWidth = 3f,
                    shapeCornerRadius = 6,
                )
                postSliderAnimation()
            }

            ProgressStatus.ORANGE -> {
                slider.visibility = VISIBLE
                ShapeDrawableHelper.setShape(
                    context = getContext(),
                    view = progressBg,
                    backgroundColor = Color.parseColor("#EDE3CC"),
                    strokeWidth = 3f,
                )
                ShapeDrawableHelper.setShape(
                    context = getContext(),
                    view = slider,
                    strokeColor = Color.parseColor("#FF9200"),
                    solidColor = Color.parseColor("#00FFFFFF"),
                    strokeWidth = 3f,
                    shapeCornerRadius = 6,
                )
                postSliderAnimation()
            }

            ProgressStatus.RED -> {
                slider.visibility = GONE
                ShapeDrawableHelper.setShape(
                    context = getContext(),
                    view = progressBg,
                    backgroundColor = Color.parseColor("#FF978C"),
                    strokeWidth = 3f,
                )
                // Cancelling leaves the slider at whatever translation it had reached, but it is
                // GONE, so nothing is shown.
                cancelAnimator()
            }
        }
    }
}
