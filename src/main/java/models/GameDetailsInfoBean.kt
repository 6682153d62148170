/*
 * Holds the details of one game as plain values, with nested types for its ads, user comments and
 * tags; as data classes, they all get value-based equals, hashCode, copy and toString.
 */
package models

/**
 * Every field is nullable except game_update_logs, so readers must null-check the rest;
 * package_name is the only var, so it is the one field that can be reassigned after construction.
 */
data class GameDetailsInfoBean(
    val adv_list: List<Adv>?,
    val cn_name: String?,
    val comments: List<Comment>?,
    val download_area_list: List<String>?,
    val en_name: String?,
    val game_aided_desc: String?,
    val game_download_addr: String?,
    val game_file_size: String?,
    val game_history_acct_count: Int?,
    val game_icon: String?,
    val game_id: Int?,
    val game_image_list: List<String>?,
    val game_intro: String?,
    val game_status: Int?,
    val game_tags: List<GameTag>?,
    val game_version: String?,
    val image_style: String?,
    val introduce_image: String?,
    val introduce_video: String?,
    val is_subscribe: Int?,
    val official_creator: String?,
    val official_score: Double?,
    val official_system_require: String?,
    val other_package_name_list: List<String>?,
    var package_name: String?,
    val qoo_score: Double?,
    val subscribe_count: Int?,
    val taptap_score: Double?,
    val game_download_status: Int?,
    val trial_type: Int?,
    val update_date: String?,
    val game_remark: String?,
    val game_prompt_info: String?,
    val game_update_logs: String // 更新历史
) {
    /**
     * One entry of adv_list; every field is nullable.
     */
    data class Adv(
        val adv_extra_desc: String?,
        val adv_id: Int?,
        val adv_show_position: String?,
        val adv_sub_title: String?,
        val adv_title: String?,
        val after_acct: Int?,
        val auto_start_game: Int?,
        val display_source_url: String?,
        val redirect_type: Int?,
        val redirect_url: String?,
        val show_frequency: String?
    )

    /**
     * One entry of comments; score falls back to 0F only when a Kotlin call leaves it out, and can
     * still be passed as null.
     */
    data class Comment(
        val comment_content: String?,
        val comment_platform: String?,
        val comment_user_image: String?,
        val comment_username: String?,
        val score: Float? = 0F
    )

    /**
     * One entry of game_tags, pairing an id with a name, both nullable.
     */
    data class GameTag(
        val tag_id: Int?,
        val tag_name: String?
    )
}
