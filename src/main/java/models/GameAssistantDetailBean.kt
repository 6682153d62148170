/*
 * Holds a game's assistant data: the game id, a tip id and title, and a list of items, each with
 * an icon, title, sign and redirect target. Both classes are java.io.Serializable, but the icon
 * resource id and the rotation flag are transient, so Java serialization skips them.
 */
package models

import androidx.annotation.AnyRes as ResId
import kotlin.jvm.Transient

data class GameAssistantDetailBean(
    var game_id: Int? = null,
    var acct_assist_item_list: ArrayList<AcctAssistItem>? = null,
    var assist_tip_id: Int? = null,
    var assist_tip_title: String? = null
) : java.io.Serializable{
    data class AcctAssistItem(
        var client_version:String? = null,
        var icon_url: String? = null,
        var item_id: Int? = null,
        @ResId
        @Transient
        var iconResId: Int = 0,
        var item_sign: String? = null,
        var item_title: String? = null,
        var redirect_type: Int? = null,
        var redirect_url: String? = null,
        var need_pay: Int? =null
    ): java.io.Serializable{
        companion object {

            /**
             * Shifting -1 left by 31 gives Int.MIN_VALUE (-2147483648), so the next two constants
             * are -2147483647 and -2147483646.
             */
            const val ID_PS_LIVE_STREAM = -1.shl(31)

            const val ID_SINGLE_IP = ID_PS_LIVE_STREAM + 1
            const val ID_SOLO_HALL = ID_PS_LIVE_STREAM + 2
        }

        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it.
         */
        @Transient
        var rotateIcon : Boolean = false
    }
}
