/*
 * Carries game-library games, their tag mappings, tag groups and a status.
 */
package models

data class GameLibraryModel(
    val game_list: List<Game>? = null,
    val game_tags_map: List<GameTagsMap>? = null,
    val tag_group_list: List<TagGroupList>? = null,
    val status: Int? = null
)
