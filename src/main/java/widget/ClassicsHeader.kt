/*
 * Supplies a pull-to-refresh header that spins continuously. initView inflates the layout and
 * creates an endless linear 0-to-360 rotation of the header view itself, one turn every 1.5
 * seconds, and starts it at once. Attaching restarts the animation if needed and detaching cancels
 * it, while resumeAnimation and pauseAnimation let callers hold it mid-turn. Most refresh
 * callbacks only log, and onFinish asks the layout for a 250 ms pause before collapsing.
 */
package widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import utils.AppUtils

/** 下拉刷新头部，显示旋转加载动画 */
class ClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Set in onInitialized by looking up an id from the com.luck.picture.lib R class inside this
     * header's view.
     */
    private var loadingImage: ImageView? = null
    private var draggedPercent: Float = 0f
    /**
     * Assigned in initView during construction, so every later member call finds it set.
     */
    private lateinit var objectAnimator: ObjectAnimator

    init {
        this.initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_classics_header, this)
        // The target is this whole header, so the entire view rotates. With RESTART and INFINITE,
        // each 1500 ms cycle jumps from 360 back to 0, which looks seamless for a full turn.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply{
            duration = 1500
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            // Starting here means the animation is already running before attachment, so the
            // isStarted check in onAttachedToWindow skips a second start.
            start()
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        AppUtils.logLongMessage("ClassicsHeader onInitialized ")
        loadingImage = view.findViewById<View>(com.luck.picture.lib.R.id.loading) as ImageView
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        AppUtils.logLongMessage("ClassicsHeader onHorizontalDrag ")
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        AppUtils.logLongMessage("ClassicsHeader onFinish ")
        // The layout waits 250 ms after refresh ends before collapsing the header.
        return 250
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        AppUtils.logLongMessage("ClassicsHeader onStateChanged $newState")
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        AppUtils.logLongMessage("ClassicsHeader onReleased ")
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        AppUtils.logLongMessage("ClassicsHeader onMoving ")
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        AppUtils.logLongMessage("ClassicsHeader onStartAnimator ")
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * resume only continues an animator that was paused. After onDetachedFromWindow cancels it,
     * only a reattach starts it again.
     */
    fun resumeAnimation(){
        objectAnimator.resume()
    }

    fun pauseAnimation(){
        objectAnimator.pause()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach clears isStarted, so returning to a window restarts the spin from
        // 0.
        if (!objectAnimator.isStarted) objectAnimator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super ensures the infinite animator no longer drives the rotation of a
        // detached view.
        objectAnimator.cancel()
        super.onDetachedFromWindow()
    }
}
