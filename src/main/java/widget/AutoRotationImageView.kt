/*
 * An image view that spins about its pivot in an endless loop, clockwise unless reversed. Each
 * constructor reads the duration, auto-start and direction attributes. When auto-start is on,
 * attaching starts the spin, and detaching always stops it. beginRotation replaces any running
 * animator with a new one, and cancelRotation stops it and can reset the angle. An id-keyed cache
 * memoises findViewById lookups.
 */
package widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.qeeyou.apps.android.onlinetreasure.R

class AutoRotationImageView : AppCompatImageView {

    private var rotationAnimator: ObjectAnimator? = null

    private var animDuration = 1000 //动画时间 毫秒
    private var autoStart = true //是否自旋动画
    private var reverse = false //是否自旋方向反向 默认顺时针旋转

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // If reading fails, the exception is printed and the defaults stay: 1000 ms, auto-start
        // on, clockwise.
        try {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AutoRotationImageView)
            reverse = typedArray.getBoolean(2, false)
            animDuration = typedArray.getInt(0, 1000)
            autoStart = typedArray.getBoolean(1, true)
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Filled lazily by findCachedView. Only hits are stored, and entries stay until clearViews.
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
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * @param restart 正在自旋时，是否重置自旋动画
     */
    @JvmOverloads
    fun beginRotation(restart: Boolean = true) {
        // With restart false, a spin that is already running is left alone. Otherwise the old
        // animator is cancelled and the new one starts again from 0 degrees.
        if (!restart && getRotating()) {
            return
        }
        cancelRotation()
        // One full turn per animDuration; for example, 1000 ms gives 360 degrees per second, and
        // reverse makes it -360.
        rotationAnimator = ObjectAnimator.ofFloat(
            this, ROTATION,
            0f, (if (reverse) -360 else 360).toFloat()
        ).apply {
            duration = animDuration.toLong()      // 旋转持续时间
            interpolator = LinearInterpolator() // 匀速旋转
            repeatCount = ObjectAnimator.INFINITE  // 循环次数：无限循环
            repeatMode = ObjectAnimator.RESTART   // 重复模式：重新开始
            start()
        }
    }

    fun getRotating(): Boolean {
        // Returns false when no animator exists, including right after cancelRotation sets it to
        // null.
        return rotationAnimator?.isRunning == true
    }

    /**
     * @param reset 是否重置原始角度 默认false
     */
    @JvmOverloads
    fun cancelRotation(reset: Boolean = false) {
        rotationAnimator?.let {
            it.cancel()
            rotationAnimator = null
        }
        // Without reset, the view keeps whatever angle it had when cancelled.
        if (reset) {
            rotation = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            beginRotation()
        }
    }

    override fun onDetachedFromWindow() {
        // The spin is not resumed here; the next attach restarts it only if auto-start is on.
        cancelRotation()
        super.onDetachedFromWindow()

    }

    fun setAnimDuration(animDuration: Int) {
        // Values of zero or below become 1000 ms. The change applies only to the next
        // beginRotation, not to a spin already running.
        this.animDuration = if (animDuration <= 0) 1000 else animDuration
    }

}
