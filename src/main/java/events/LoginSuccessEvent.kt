/*
 * Field-less PuyEvent.Tagged implementation whose getTag returns a fixed integer.
 */
package events

import com.android.puy.puymvpjava.event.PuyEvent

class LoginSuccessEvent : PuyEvent.Tagged {
    override fun getTag(): Int = -373720512
}
