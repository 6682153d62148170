package input

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal

/**
 * Compose 中用于处理键盘输入事件的修饰符类。
 *
 * @param T 事件类型，必须继承自 [KeyEvent]。
 * @property onEvent 处理键盘事件的回调函数，接收事件并返回是否已处理。
 * @property onPreEvent 键盘事件预分发阶段的回调函数，接收事件并返回是否已处理。
 * @property key Modifier 的键，用于区分不同的 Modifier 实例。
 */
open class KeyInputModifier<T: KeyEvent>(
    val onEvent: ((KeyEvent) -> Boolean)?,
    val onPreEvent: ((KeyEvent) -> Boolean)?,
    override val key: ProvidableModifierLocal<KeyInputModifier<T>>,
) : ModifierLocalConsumer, ModifierLocalProvider<KeyInputModifier<T>> {

    // 父 Modifier，用于事件分发
    private var parent: KeyInputModifier<T>? = null

    /**
     * 获取当前 Modifier 的值。
     */
    override val value: KeyInputModifier<T>
        get() = this

    /**
     * 当 ModifierLocal 更新时调用。
     *
     * @param scope ModifierLocalReadScope，用于读取本地 Modifier。
     */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        // 获取父 Modifier
        parent = with(scope) { key.current }
    }

    /**
     * 处理键盘事件。
     *
     * @param event 键盘事件。
     * @return 如果事件已被处理，则返回 true；否则返回 false。
     */
    fun processEvent(event: T): Boolean {
        // 先处理预事件，然后再处理实际事件
        return dispatchPreEvent(event) || dispatchEvent(event)
    }

    /**
     * 分发键盘事件。
     *
     * @param event 键盘事件。
     * @return 如果事件已被处理，则返回 true；否则返回 false。
     */
    private fun dispatchEvent(event: T): Boolean {
        // 首先尝试在当前 Modifier 中处理事件
        if (onEvent?.invoke(event) == true) {
            // Handled here, so no parent sees the event. The pre-event phase runs from the
            // outermost parent down to this modifier. The event phase then runs from this modifier
            // up through its parents. A true from any pre-event handler skips the whole event
            // phase. Until onModifierLocalsUpdated sets parent, both phases stay on this modifier.
            return true
        }
        // 如果当前 Modifier 未处理，则将事件分发给父 Modifier
        return parent?.dispatchEvent(event) ?: false
    }

    /**
     * 分发键盘预事件。
     *
     * @param event 键盘事件。
     * @return 如果事件已被处理，则返回 true；否则返回 false。
     */
    private fun dispatchPreEvent(event: T): Boolean {
        // 首先将预事件分发给父 Modifier
        return parent?.dispatchPreEvent(event) ?: false || onPreEvent?.invoke(event) ?: false

    }
}
