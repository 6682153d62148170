/*
 * Holds one entry of a user's game list and derives display values for it. convertToGame builds a
 * Game from the derived icon and name. Because toMutableList copies only the list, the Support
 * objects that handleSubZoneFlag changes stay shared with that Game.
 */
package models

data class UserGame(
    val game_icon: String? = null,
    val game_id: Int? = null,
    val game_name_zh: String? = null,
    val game_name_en: String? = null,
    val last_acct_time: String? = null,
    val is_trial: Int? = null,
    val added_my_game_list: Int? = null,
    var console_support_mode_info: ConsoleSupportModeInfoX? = null,
    val support_list: List<Support>? = null,
    val game_icon_url: String? = null,

    ) {
    val gameIconUrl: String?
        get() {
            // A blank game_icon such as " " falls back to game_icon_url, which can also be null.
            return game_icon?.takeIf { it.isNotBlank() } ?: game_icon_url
        }
    val game_name_zh_show: String?
        get() {
            // Each replace drops every occurrence, so "Halo-XB1" becomes "Halo".
            return game_name_zh
                ?.replace("-XboxS", "")
                ?.replace("-XB1", "")
                ?.replace("-PS4", "")
                ?.replace("-PS5", "")
        }

    //处理父二级分区标识问题
    fun handleSubZoneFlag() {
        // Top-level entries get null, and second-zone entries get their parent's id.
        support_list?.forEach { supportParent ->
            supportParent.parentAliasId = null
            supportParent.second_zones?.forEach { supportSub ->
                supportSub.parentAliasId = supportParent.id
            }
        }
    }

    fun convertToGame(): Game {
        return Game(
            game_icon = gameIconUrl,
            game_icon_url = gameIconUrl,
            game_id = game_id,
            game_name_zh = game_name_zh_show,
            game_name_en = game_name_en,
            added_my_game_list = added_my_game_list,
            is_trial = is_trial,
            console_support_mode_info = console_support_mode_info,
            support_list = support_list?.toMutableList()
        )
    }
}
