/*
 * Holds a mobile game-library response whose games may arrive under data or game_list, and maps
 * each game into the shared Game or UserGame models. Both mappings build every zone entry into a
 * Support from only its id and names, so selection state and zone attributes are not carried over.
 */
package models

data class GameLibraryMobileModel(
    val data: List<Game>? = null,
    val game_list: List<Game>? = null,
    val pages: Int? = null,
    val total: Int? = null
) {
    data class Game(
        val app_name: String? = null,
        val app_type: String? = null,
        val cn_name: String? = null,
        val en_name: String? = null,
        val game_icon: String? = null,
        val game_id: Int,
        val game_name_py: String? = null,
        val game_prompt_info: String? = null,
        var is_collect: Int? = null,
        val zone_info: List<ZoneInfo>? = null
    ) {
        data class ZoneInfo(
            val en_name: String? = null,
            val name: String? = null,
            val prompt_info: String? = null,
            val zone_attr: String? = null,
            val zone_id: Int,
            var select: Boolean = false
        )

        /**
         * The icon URL fills both game_icon and game_image_url, and a null zone_info gives a null
         * support_list rather than an empty one.
         */
        fun convertToGameLibraryModel(): models.Game {
            return models.Game(
                app_name = app_name,
                game_desc = game_prompt_info,
                game_icon = game_icon,
                game_id = game_id,
                game_image_url = game_icon,
                game_name_en = en_name,
                game_name_zh = cn_name,
                game_plat = app_type,
                added_my_game_list = is_collect,
                support_list = zone_info?.map {
                    Support(
                        id = it.zone_id,
                        name = it.name,
                        en_name = it.en_name
                    )
                }?.toMutableList()
            )
        }

        /**
         * Unlike the library mapping, the support list here stays read-only.
         */
        fun convertToGameUserModel(): UserGame {
            return UserGame(
                game_icon = game_icon,
                game_id = game_id,
                game_name_zh = cn_name,
                game_name_en = en_name,
                added_my_game_list = is_collect,
                support_list = zone_info?.map {
                    Support(
                        id = it.zone_id,
                        name = it.name,
                        en_name = it.en_name
                    )
                }
            )
        }

        fun isSingleZone(): Boolean {
            // Elvis binds tighter than the comparison, so null or empty zones give 0 and count as
            // single; two zones give false.
            return zone_info?.size ?: 0 <= 1
        }
    }
}
