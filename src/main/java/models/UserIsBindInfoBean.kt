/*
 * Holds a reply made of an optional message and an optional nested record of user and trophy
 * fields, and both classes implement Serializable so the whole object can pass through Java
 * serialization.
 */
package models

import java.io.Serializable

data class UserIsBindInfoBean(
    var data: Data?=null,
    var msg: String?=null
):Serializable {
    /**
     * Must stay Serializable, because serializing the outer object also serializes this field and
     * would throw otherwise.
     */
    data class Data(
        var is_over_time:Int?=null,
        var first_pull: Int?=null,
        var nickname: String?=null,
        var game_num: Int?=null,
        var join_days: Int?=null,
        var nsid: String?=null,
        var icon: String?=null,
        var play_duration: Float?=null,
        var friend_code: String?=null,
        var auth: Int?=null,
        var avg_progress: Float?=null,
        var bronze: String?=null,
        var gold: String?=null,
        var level: String?=null,
        var platinum: String?=null,
        var platinum_rate: Float?=null,
        var plus: Int?=null,
        var psn_icon: String?=null,
        var psn_id: String?=null,
        var silver: String?=null,
        var total_value: Long?=-1,
        var uid: String?=null,
        var trophy_status: Int?=null

    ):Serializable
}
