package utils

import android.view.View
import android.widget.Checkable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import mqtt.DeviceBean
import mqtt.DeviceManager

/**
 * 防重复点击：同一视图两次有效点击至少间隔 [SINGLE_CLICK_INTERVAL] 毫秒（可勾选的视图不限）。
 */
const val SINGLE_CLICK_INTERVAL = 800L

/** 全局（非视图）的上次有效点击时间，用于 [fastClick] */
private var lastGlobalClickTime = 0L

private fun <T : View> T.bindDebounced(interval: Long, action: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > interval || this is Checkable) {
            lastClickTime = now
            action(this)
        }
    }
}

/** 绑定防重复点击 */
fun <T : View> T?.bindSingleClick(action: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL, action)

/**
 * 绑定防重复点击；给出 tag（功能标识）时先按当前联机宝固件版本检查该功能是否可用
 */
fun <T : View> T?.bindSingleClick(
    tag: String? = null,
    interval: Long = SINGLE_CLICK_INTERVAL,
    onSingleClick: ((T) -> Unit)? = null,
    callback: ((T) -> Unit)? = null,
    block: ((T) -> Unit)? = null,
    clickListener: ((T) -> Unit)? = null,
    onClick: ((T) -> Unit)? = null,
    action2: ((T) -> Unit)? = null,
    action: ((T) -> Unit)? = null,
) {
    val next: (T) -> Unit = { view ->
        onSingleClick?.invoke(view)
        callback?.invoke(view)
        block?.invoke(view)
        clickListener?.invoke(view)
        onClick?.invoke(view)
        action2?.invoke(view)
        action?.invoke(view)
    }
    val view = this ?: return
    if (tag.isNullOrBlank()) view.bindDebounced(interval, next) else view.singleClick(tag, interval, next)
}

/** 绑定防重复点击（顶层调用形式） */
@JvmName("bindSingleClickOf")
fun <T : View> bindSingleClick(view: T?, action: (T) -> Unit) {
    view?.bindSingleClick(action)
}

/** 绑定防重复点击（默认间隔） */
fun <T : View> T?.bindSingleClickDefault(onClick: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL, onClick)

@JvmName("bindSingleClickDefaultOf")
fun <T : View> bindSingleClickDefault(view: T?, onClick: (T) -> Unit) {
    view?.bindSingleClickDefault(onClick)
}

/** 绑定防重复点击；给出功能标识时先检查固件是否支持该功能 */
fun <T : View> T?.setOnSingleClickListener(funcFlag: String? = null, action: (T) -> Unit) =
    this.bindSingleClick(tag = funcFlag, action = action)

fun <T : View> T?.onSingleClick(action: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL, action)

fun <T : View> T?.setSingleClick(action: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL, action)

fun <T : View> T?.setOnClickSingle(action: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL, action)

fun <T : View> T?.setOnSingleClick(action: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL, action)

/**
 * 防重复点击，且只在视图所在界面处于前台（至少 STARTED）时响应
 */
fun <T : View> T?.throttleClickBindLifecycle(action: (T) -> Unit) = this?.bindDebounced(SINGLE_CLICK_INTERVAL) { view ->
    val owner: LifecycleOwner? = lifecycleOwnerOf(view.context)
    if (owner == null || owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) action(view)
}

private fun lifecycleOwnerOf(context: android.content.Context?): LifecycleOwner? {
    var cur = context
    var depth = 0
    while (cur != null && depth < 10) {
        if (cur is LifecycleOwner) return cur
        cur = (cur as? android.content.ContextWrapper)?.baseContext
        depth++
    }
    return null
}

/**
 * 按功能的固件版本要求选择点击处理：支持时执行 action1，否则执行 action2
 */
fun <T : View> T?.bindVersionClick(
    fitVersionKey: String?,
    elseReturn: (() -> DeviceBean?)? = null,
    action1: (T) -> Unit,
    action2: (T) -> Unit,
    time: Long = SINGLE_CLICK_INTERVAL,
) = this?.bindDebounced(time) { view ->
    DeviceManager.checkFirmwareHighOrLowVersion(
        fitVersionKey, elseReturn?.invoke() ?: DeviceManager.getCurLjbDeviceBean(),
        { action1(view) }, { action2(view) }
    )
}

/**
 * 是否为快速重复操作（距上次有效操作不足 [SINGLE_CLICK_INTERVAL] 毫秒）；不是时记下本次时间
 */
fun fastClick(): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastGlobalClickTime < SINGLE_CLICK_INTERVAL) return true
    lastGlobalClickTime = now
    return false
}

/**
 * 以 ViewClickUtils.xxx 调用的点击工具
 */
object ViewClickUtils {
    fun <T : View> bindSingleClick(view: T?, callback: (T) -> Unit) {
        view?.bindSingleClick(callback)
    }

    fun <T : View> bindSingleClickDefault(view: T?, callback: (T) -> Unit) {
        view?.bindSingleClickDefault(callback)
    }
}
