/*
 * Links one tag's id, name, type and icon to the ids of its games.
 */
package models

data class GameTagsMap(val game_ids: List<Int>, val tag_icon: String, val tag_id: Int,
                       val tag_name: String, val tag_type: Int) {
}
