package ui.fragments.gameLibrary

import androidx.fragment.app.Fragment
import events.MsgOperationEvent
import org.greenrobot.eventbus.EventBus

/**
 * 页面内事件：fragment 取一个事件对象（getEvent），填好后按目标标签发出（notifyEventByTag），由宿主页面在 EventBus 上接收。
 */
val Fragment.bindEvent: FragmentEventBinder
    get() = FragmentEventBinder(this)

class FragmentEventBinder(val owner: Fragment) {
    val eventBus: TaggedEventBus
        get() = TaggedEventBus
}

object TaggedEventBus {
    /** 目标标签：事件发出时记下，接收方据此判断是否给自己。 */
    private val eventTags = java.util.WeakHashMap<Any, String>()

    /** 新的事件对象（MsgOperationEvent 以 flag 0 起始，其余类型用无参构造）。 */
    inline fun <reified T : Any> getEvent(): T = newEvent(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> newEvent(type: Class<T>): T =
        if (type == MsgOperationEvent::class.java) MsgOperationEvent(0) as T
        else type.getDeclaredConstructor().newInstance()

    fun tagOf(event: Any): String? = synchronized(eventTags) { eventTags[event] }

    fun post(event: Any, tag: String) {
        synchronized(eventTags) { eventTags[event] = tag }
        EventBus.getDefault().post(event)
    }
}

/** 把事件发给标签为 tag 的页面。 */
fun <T : Any> T.notifyEventByTag(tag: String) {
    TaggedEventBus.post(this, tag)
}
