/*
 * Holds one page of comment entries along with page and total counters, tallies named good, mid
 * and bad, and a separate my_comment entry. Every field is nullable and defaults to null, so any
 * value that is not supplied stays null. The nested types are Serializable as well, so the whole
 * object can pass through Java serialization.
 */
package models

import java.io.Serializable

/*评论列表*/
data class DiscountCommentList(
    val bad_num: Int? = null,
    val data: List<Data?>? = null,
    val good_num: Int? = null,
    val limit: Int? = null,
    val mid_num: Int? = null,
    val my_comment: MyComment? = null,
    val page: Int? = null,
    val total: Int? = null,
    val total_num: Int? = null,
    val total_page: Int? = null
) : Serializable{
    /**
     * One element of data. is_star and star are var, so they can be changed on an existing list
     * item.
     */
    data class Data(
        val content: String? = null,
        val difficulty: String? = null,
        val difficulty_show: String? = null,
        val duration: Int? = null,
        val duration_show: String? = null,
        val game_id: String? = null,
        val icon: String? = null,
        val id: Int? = null,
        var is_star: Boolean? = null,
        val progress: String? = null,
        val progress_show: String? = null,
        val score: Int? = null,
        var star: Int? = null,
        val uid: String? = null,
        val update_at: String? = null,
        val username: String? = null
    ) : Serializable

    /**
     * Has the same fields as Data, but all are val, so changing one requires copy().
     */
    data class MyComment(
        val content: String? = null,
        val difficulty: String? = null,
        val difficulty_show: String? = null,
        val duration: Int? = null,
        val duration_show: String? = null,
        val game_id: String? = null,
        val icon: String? = null,
        val id: Int? = null,
        val is_star: Boolean? = null,
        val progress: String? = null,
        val progress_show: String? = null,
        val score: Int? = null,
        val star: Int? = null,
        val uid: String? = null,
        val update_at: String? = null,
        val username: String? = null
    ) : Serializable
}
