/*
 * Lets a downward drag that starts with the list at its top bypass the list and reach a
 * SlideBottomLayout. onTouchEvent records the start point on ACTION_DOWN and marks slideState on a
 * qualifying move. It then calls onPullDownAtTop for the events that follow, while the touch flag
 * decides whether any other event is handled at all.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import views.SlideBottomLayout

/**
 * 自定义 RecyclerView：
 *
 * 1. touch = false 时禁用触摸事件
 * 2. 列表位于顶部并向下滑动时不再消费触摸事件，并通知 [SlideBottomLayout]
 */
@SuppressLint("ClickableViewAccessibility")
class DisabledTouchRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(
    context, attrs, defStyleAttr
) {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var touch = false

    var bottomLayout: SlideBottomLayout? = null

    @JvmName("bindBottomLayout")
    fun setBottomLayout(view: SlideBottomLayout) {
        bottomLayout = view
    }

    /**
     * 0 means idle and 1 means a downward pull began at the top; only ACTION_DOWN or
     * setTouchStatus(false) set it back to 0.
     */
    private var slideState = 0

    private var touchStartY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //列表已滚动到顶部且处于下拉状态
        if (!canScrollVertically(-1) && slideState == 1 && event?.action != MotionEvent.ACTION_DOWN) {
            // Runs on every non-DOWN event while the list stays at its top, so the callee sees
            // each move of the pull, not just the first one.
            bottomLayout?.onPullDownAtTop()
            return false
        }
        //拦截的逻辑
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                //重置状态
                touchStartY = event.y
                slideState = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - touchStartY

                // Example: a start at y=100 and a move to y=109 give dy=9, which is over 8 and
                // downward, so with no room to scroll up the pull is marked and this event goes
                // unconsumed.
                if (abs(dy) > 8f && dy > 0 && !canScrollVertically(-1)) {
                    slideState = 1
                    return false
                }
            }
        }

        return if (touch) {
            super.onTouchEvent(event)
        } else {
            //禁止触摸事件
            false
        }
    }

    //处理onTouchEvent外对touch属性的更改
    fun setTouchStatus(activateStatus: Boolean) {
        touch = activateStatus
        //取消触摸则重置slideState
        if (!touch) {
            slideState = 0
        }
    }
}
