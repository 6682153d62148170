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
 * post in call form, post(event), for any event object. Sticky, as its sticky subscribers read it
 * (a page opened after the post still gets the latest event of that class); others get it as a
 * plain post.
 */
fun post(event: Any) {
    EventBus.getDefault().postSticky(event)
}
