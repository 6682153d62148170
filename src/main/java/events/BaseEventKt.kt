@file:JvmName("BaseEventKt")

package events

import org.greenrobot.eventbus.EventBus

fun <E : BaseEvent> E.post() {
    EventBus.getDefault().post(this)
}

/**
 * Replaces any stored sticky event of the same class.
 */
fun <E : BaseEvent> E.postSticky() {
    EventBus.getDefault().postSticky(this)
}

/**
 * EventBus removes the sticky entry only when it equals this instance.
 */
fun <E : BaseEvent> E.removeStickyEvent() {
    EventBus.getDefault().removeStickyEvent(this)
}

/**
 * post in call form, post(event), for any event object.
 */
fun post(event: Any) {
    EventBus.getDefault().post(event)
}
