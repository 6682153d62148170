/*
 * A ScrollView that can cap its own height and decides, per touch event, whether enclosing
 * scrollable views may intercept the gesture. onMeasure computes the scroll range, and
 * dispatchTouchEvent reads it on every move to tell whether the content sits in the middle or at
 * an edge. A down event blocks interception by the grandparent and an up event releases it. Each
 * of these decisions is also reported to an optional callback.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

import com.qeeyou.apps.android.onlinetreasure.R

class InnerScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var maxHeight = 0
    private var maxScrollOffset = 0
    private var needHandleTouchCallback: NeedHandleTouchCallback? = null

    init {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.v1)
        // Reads index 0 of the styled array as a layout dimension. The default of 0 means no cap,
        // and a null context also leaves 0.
        maxHeight = array?.getLayoutDimension(0, maxHeight) ?: 0
        array?.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // maxHeight 大于 0 时限制最大高度
        val hSpec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, hSpec)
        // The child's height minus this view's height is the furthest the content can scroll; a
        // 1200 px child in a 400 px view gives 800.
        maxScrollOffset = getChildAt(0).measuredHeight - measuredHeight
    }

    /**
     * 让内部的ScrollView在滑动的时候，不被外部可滑动页面侵扰
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.parent.requestDisallowInterceptTouchEvent(true)
                needHandleTouchCallback?.onNeedHandleTouch(true)
            }
            // This is true only strictly between the top and the bottom: with an offset of 800,
            // scrollY values 1 to 799 count as the middle, while 0 and 800 count as edges. Content
            // no taller than the view makes the range empty, so every move is treated as an edge.
            MotionEvent.ACTION_MOVE -> if (scrollY in 1 until maxScrollOffset) {
                // 中间
                parent.requestDisallowInterceptTouchEvent(true)
                needHandleTouchCallback?.onNeedHandleTouch(true)
            } else {
                // 边缘
                parent.requestDisallowInterceptTouchEvent(false)
                needHandleTouchCallback?.onNeedHandleTouch(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.parent.requestDisallowInterceptTouchEvent(false)
                needHandleTouchCallback?.onNeedHandleTouch(false)
            }
        }
        // The event is always passed on to ScrollView, whatever interception was chosen above.
        return super.dispatchTouchEvent(ev)
    }

    fun setOnNeedHandleTouchCallback(callback: NeedHandleTouchCallback?) {
        needHandleTouchCallback = callback
    }

    /**
     * 是否需要自己处理触摸事件的回调
     */
    interface NeedHandleTouchCallback {
        fun onNeedHandleTouch(isNeedHandle: Boolean?)
    }
}
