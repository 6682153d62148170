package utils.extension

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.stx.xhb.androidx.XBanner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.viewbinding.ViewBinding

/**
 * Suspends until the view's next pre-draw pass, after layout and before drawing, and resumes at
 * most once.
 */
suspend fun View.awaitPreDraw() = suspendCancellableCoroutine<Unit> { cont ->
    val listener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener is removed before resuming so it fires for one frame only and does not
            // run again on later frames.
            viewTreeObserver.removeOnPreDrawListener(this)
            // If the coroutine was already cancelled, it is not resumed.
            if (cont.isActive) cont.resume(Unit)
            // Returning true lets the current frame draw.
            return true
        }
    }
    viewTreeObserver.addOnPreDrawListener(listener)

    // On cancellation the listener is removed so it is not left on the view tree observer.
    cont.invokeOnCancellation {
        viewTreeObserver.removeOnPreDrawListener(listener)
    }
}

// 移除视图上之前设置的 WindowInsets 监听器
fun View.removeInsetsListener() = ViewCompat.setOnApplyWindowInsetsListener(this, null)

/**
 * 禁用 RecyclerView 的变化动画。
 * 该扩展函数用于关闭 RecyclerView 在数据变化时的默认动画效果。
 */
fun RecyclerView.disableChangeAnimations() {
    // 获取当前 RecyclerView 的 ItemAnimator
    val animator = itemAnimator
    // 仅当 ItemAnimator 支持开关变化动画时才处理
    if (animator is SimpleItemAnimator) {
        // 关闭变化动画
        animator.setSupportsChangeAnimations(false)
    }
}

/**
 * 将 Drawable 的透明度（0-255）以浮点数形式表示（0f-1f）。
 * 通过该属性，可以方便地获取或设置 Drawable 的透明度。
 *
 * get -> 返回当前 Drawable 的 alpha 值（0-255）转换为浮点数（0f-1f）
 * set -> 将传入的浮点数值（0f-1f）转换为整数并设置到 Drawable 的 alpha 值（0-255）
 */
var Drawable.floatAlpha: Float
    get() = alpha / 255.0f
    set(value) {
        // The value is not clamped and the result is truncated. For example, 0.5f gives 127.
        alpha = (value * 255).toInt()
    }

/**
 * This replaces any listener already set on the view. If consumed is true, CONSUMED is returned,
 * so the insets stop here.
 */
fun <T : View> T.setInsetsListener(
    insetsType: Int = WindowInsetsCompat.Type.systemBars(),
    consumed: Boolean = true,
    result: T.(Insets) -> Unit
) {
    ViewCompat.setOnApplyWindowInsetsListener(this, InsetsCallbackListener(insetsType, result, consumed))
}

/**
 * The four values of the chosen inset type are passed in the order the lambda names them. A
 * previously set listener is replaced.
 */
fun <T : View> T.setInsetsBoundsListener(
    insetsType: Int = WindowInsetsCompat.Type.systemBars(),
    consumed: Boolean = true,
    result: T.(start: Int, top: Int, end: Int, bottom: Int) -> Unit
) {
    ViewCompat.setOnApplyWindowInsetsListener(this, ConsumingInsetsListener(insetsType, consumed, result))
}

/**
 * 为 XBanner 添加页面切换监听器。
 *
 * 该扩展函数简化了 XBanner 页面切换事件的处理，允许开发者通过传递可选的 lambda 参数来设置：
 * - 页面滚动状态变化的监听器
 * - 页面滚动时的监听器
 * - 页面选中时的监听器
 *
 * @param onScrollStateChanged 页面滚动状态变化时的回调，接收当前滚动状态作为参数。默认为空操作。
 * @param onScrolled 页面滚动时的回调，接收当前页、滚动偏移量和偏移像素作为参数。默认为空操作。
 * @param onSelected 当页面被选中时的回调，接收选中页的位置作为参数。默认为空操作。
 *
 * 使用示例：
 * ```
 * xBanner.setPageChangeListeners(
 *     onScrollStateChanged = { state -> /* 处理滚动状态变化 */ },
 *     onScrolled = { position, offset, offsetPixels -> /* 处理滚动事件 */ },
 *     onSelected = { position -> /* 处理选中事件 */ }
 * )
 * ```
 *
 * @see XBanner
 */
fun XBanner.setPageChangeListeners(
    onScrollStateChanged: (Int) -> Unit = OnScrollStateNoOp,
    onScrolled: (Int, Float, Int) -> Unit = OnScrolledNoOp,
    onSelected: (Int) -> Unit = OnSelectedNoOp
) = setOnPageChangeListener(PageChangeListener(onScrolled, onSelected, onScrollStateChanged))

/**
 * 设置 TextView 的字体样式
 * @param typeface 字体对象
 */
fun TextView.applyTypeface(typeface: Typeface) {
    // The paint is changed directly, so invalidate() schedules the redraw. No layout pass is
    // requested.
    paint.typeface = typeface
    invalidate()
}

/**
 * ViewBinding 扩展函数：用于在 Activity 中简化 ViewBinding 的初始化。
 *
 * 该函数创建一个延迟初始化的 ViewBinding 实例，使用 Activity 的 LayoutInflater 来膨胀布局文件。
 * 由于使用了 [LazyThreadSafetyMode.NONE]，binding 将在第一次访问时初始化，且不做线程同步，
 * 适用于不需要多线程访问绑定的场景。
 *
 * @param T 绑定类的类型。
 * @param bindingInflater 一个 lambda 函数，接收 [LayoutInflater] 参数并返回对应的绑定类实例。
 * @return 返回一个 [Lazy] 实例，其中包含绑定对象。
 */
inline fun <T : ViewBinding> Activity.viewBindingOf(
    crossinline bindingInflater: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // This runs on first access. Because the mode is NONE, first access must come from a single
    // thread.
    bindingInflater.invoke(
        layoutInflater
    )
}
