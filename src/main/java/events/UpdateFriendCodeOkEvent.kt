/*
 * Carries friendCode, and every instance reports the same fixed constant from getTag.
 */
package events

import com.android.puy.puymvpjava.event.EventTag

class UpdateFriendCodeOkEvent(val friendCode: String) : EventTag.Tag {
    override fun getTag(): Int {
        return -1169069046
    }
}
