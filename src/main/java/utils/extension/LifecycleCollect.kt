package utils.extension

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 在界面生命周期内收集（同 [observeWithLifecycle]）
 */
fun <T> Flow<T>.collectFlowWithActivityLifecycle(
    activity: FragmentActivity,
    minActiveState: Lifecycle.State? = Lifecycle.State.CREATED,
    collector: FlowCollector<T>
): Job = observeWithLifecycle(activity, minActiveState, collector)

fun <T> Flow<T>.collectWithActivityLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State? = Lifecycle.State.CREATED,
    action: FlowCollector<T>
): Job = observeWithLifecycle(lifecycleOwner, minActiveState, action)

/**
 * 在界面存活期间一直收集（界面停止时不暂停，销毁时取消）
 */
fun <T> CollectFlowAlways(flow: Flow<T>, activity: FragmentActivity, action: FlowCollector<T>): Job =
    flow.observeWithLifecycle(activity, null, action)

/**
 * 在生命周期至少处于 CREATED 时收集，销毁时取消
 */
fun <T> CollectFlowWithLifecycle(flow: Flow<T>, lifecycle: Lifecycle, action: FlowCollector<T>): Job =
    lifecycle.coroutineScope.launch { flow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect(action) }

/**
 * 等到视图完成布局（已布局且没有待处理的布局请求时立即返回）
 */
suspend fun View.awaitLayout() {
    if (isLaidOut && !isLayoutRequested) return
    awaitPreDraw()
}

/**
 * 按系统栏占用的区域给视图加内边距（保留原有内边距）：位于屏幕上半部的视图让出状态栏，
 * 下半部的让出导航栏，左右都让出侧边
 */
fun View.onApplyInsets() {
    val startPad = paddingStart
    val topPad = paddingTop
    val endPad = paddingEnd
    val bottomPad = paddingBottom
    setInsetsBoundsListener(consumed = false) { start, top, end, bottom ->
        val location = IntArray(2)
        getLocationOnScreen(location)
        val screenHeight = resources.displayMetrics.heightPixels
        val inUpperHalf = location[1] + height / 2 < screenHeight / 2
        setPaddingRelative(
            startPad + start,
            topPad + if (inUpperHalf) top else 0,
            endPad + end,
            bottomPad + if (inUpperHalf) 0 else bottom
        )
    }
}
