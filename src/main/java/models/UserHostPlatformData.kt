/*
 * Holds one user's profile data as a tree of Kotlin data classes nested inside a root class. Every
 * property is a nullable var that defaults to null, so each class can be built with no arguments
 * and filled in later. Any field that is never set stays null. The generated equals, hashCode and
 * copy compare and copy field by field.
 */
package models

/**
 * The elements of user_game_info are typed Any?, so readers must cast them before use.
 */
data class UserHostPlatformData(
    var all_games: List<AllGame?>? = null,
    var favorite_play_time: String? = null,
    var game_total_acct_num: Double? = null,
    var game_total_num: Int? = null,
    var liked: Boolean? = null,
    var ljb_info: LjbInfo? = null,
    var match_score: Int? = null,
    var member_id: String? = null,
    var recent_7d_acct_time: Double? = null,
    var together_games: List<TogetherGame?>? = null,
    var user_game_info: List<Any?>? = null,
    var user_info: UserInfo? = null
) {
    /**
     * AllGame has the same fields as TogetherGame, but the generated equals checks the class, so
     * an AllGame never equals a TogetherGame.
     */
    data class AllGame(
        var acct_time: Double? = null,
        var game_icon: String? = null,
        var game_id: Int? = null,
        var game_name: String? = null
    )

    /**
     * Either nested record may be null while the other is present.
     */
    data class LjbInfo(
        var ns_data: NsData? = null,
        var psn_data: PsnData? = null
    ) {
        data class NsData(
            var friend_code: String? = null,
            var game_num: Int? = null,
            var join_days: Int? = null,
            var nickname: String? = null,
            var play_duration: Double? = null
        )

        data class PsnData(
            var avg_progress: Int? = null,
            var bronze: Int? = null,
            var game_num: Int? = null,
            var gold: Int? = null,
            var plus: Int? = null,
            var psn_icon: String? = null,
            var level: Int? = null,
            var nickname: String? = null,
            var platinum: Int? = null,
            var platinum_rate: Int? = null,
            var psn_id: String? = null,
            var silver: Int? = null,
            var total_value: Int? = null
        )
    }

    data class TogetherGame(
        var acct_time: Double? = null,
        var game_icon: String? = null,
        var game_id: Int? = null,
        var game_name: String? = null
    )

    /**
     * tag_list can itself be null and can also contain null entries.
     */
    data class UserInfo(
        var icon_url: String? = null,
        var nick_name: String? = null,
        var short_intro: String? = null,
        var tag_list: List<Tag?>? = null
    ) {
        data class Tag(
            var id: Int? = null,
            var tag_name: String? = null
        )
    }
}
