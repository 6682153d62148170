/*
 * Holds one game's nullable server fields plus mutable list-display state (status, sort letter,
 * tags, letter visibility), and converts itself into the Mac, mobile, PC and Switch-accelerator
 * models. Every converter takes its icon from getGameIconUrl and builds zone data from
 * support_list. handleSubZoneFlag mutates the Support objects in support_list in place, and
 * convertToNsGameModel passes that same list reference on.
 */
package models

data class Game(
    val app_name: String? = null,
    val client_type: Int? = null,
    val game_desc: String? = null,
    val game_icon_url: String? = null,
    val game_id: Int? = null,
    val game_image_url: String? = null,
    val game_name_en: String? = null,
    val game_name_zh: String? = null,
    val game_plat: String? = null,
    val search: String? = null,
    val show_order: Int? = null,
    val support_flag: String? = null,
    var added_my_game_list: Int? = null,
    val is_trial: Int? = null,
    val console_support_mode_info: ConsoleSupportModeInfoX? = null,
    val support_list: MutableList<Support>? = null,
    val game_icon: String? = null
) {
    var gameStatus: Int =
        0
    var sortLetter: String = ""
    var tags: MutableList<String>? = null
    var showLetter: Boolean = false

    fun getGameIconUrl(): String? {
        // A null or blank game_icon falls back to game_icon_url, so game_icon "  " yields
        // game_icon_url.
        return game_icon?.takeIf { it.isNotBlank() } ?: game_icon_url
    }
    /**
     * The JvmName is needed because this property's default getter would compile to
     * getGameIconUrl() and clash with the function above.
     */
    val gameIconUrl: String? @JvmName("gameIconUrlValue") get() = getGameIconUrl()

    // Chinese name without the console platform suffixes
    fun getGame_name_zh_show(): String? {
        // Each replace removes every occurrence, not just a trailing one, so "Halo-XB1" becomes
        // "Halo". A null name stays null.
        return game_name_zh?.replace("-XboxS", "")?.replace("-XB1", "")
            ?.replace("-PS4", "")?.replace("-PS5", "")
    }

    /**
     * zone_info stays null when support_list is null, and an empty support_list gives an empty
     * list.
     */
    fun convertToMacGameModel(): GameLibraryMacModel.Game {
        return GameLibraryMacModel.Game(
            app_name = app_name,
            game_image_url = getGameIconUrl(),
            game_id = game_id,
            game_name_en = game_name_en,
            game_name_zh = game_name_zh,
            is_collect = added_my_game_list,
            support_flag = support_flag,
            zone_info = support_list?.map {
                GameLibraryMacModel.Game.ZoneInfo(
                    first_zone_id = it.gid ?: -1,
                    en_name = it.en_name,
                    name = it.name,
                    is_hot = it.is_hot
                )
            }?.toMutableList()
        )
    }

    fun convertToMobileGameModel(): GameLibraryMobileModel.Game {
        return GameLibraryMobileModel.Game(
            app_name = app_name,
            game_id = game_id ?: -1,
            game_icon = getGameIconUrl(),
            en_name = game_name_en,
            cn_name = game_name_zh,
            is_collect = added_my_game_list,
            zone_info = support_list?.map {
                GameLibraryMobileModel.Game.ZoneInfo(
                    en_name = it.en_name,
                    name = it.name,
                    zone_id = it.id ?: -1
                )
            }?.toMutableList()
        )
    }

    fun convertToNsGameModel(): SwitchMobileAccBean {
        // Chooses the selected zone. When the list has entries, the first Support is used, or that
        // Support's first second zone if it has any. When the list is null or empty, a Support
        // named "全球服" with id equal to game_id is built.
        val newSupport: Support = if (!this.support_list.isNullOrEmpty() && this.support_list[0] != null) {
            if (this.support_list[0].second_zones?.isNotEmpty() == true) {
                this.support_list[0].second_zones!![0]
            } else {
                this.support_list[0]
            }
        } else {
            Support(en_name = "全球服", name = "全球服", id = this.game_id)
        }

        return SwitchMobileAccBean(
            game_name_zh = game_name_zh,
            game_name_en = game_name_en,
            gameId = game_id,
            gameLogoUrl = getGameIconUrl(),
            selectZoneInfo = newSupport,
            ANDROID_HOTSPOT = console_support_mode_info?.ANDROID_HOTSPOT ?: 1,
            ANDROID_WIFI_SHARE = console_support_mode_info?.ANDROID_WIFI_SHARE ?: 1,
            is_trial = is_trial,
            support_list = this.support_list
        )
    }

    /**
     * Like the Mac model, this takes first_zone_id from gid with -1 as the fallback, but it keeps
     * game_image_url separately and drops is_hot.
     */
    fun convertToPcGameModel(): GameLibraryPcModel.Game {
        return GameLibraryPcModel.Game(
            game_id = game_id,
            game_icon_url = getGameIconUrl(),
            game_image_url = game_image_url,
            game_name_en = game_name_en,
            game_name_zh = game_name_zh,
            support_flag = support_flag,
            is_collect = added_my_game_list,
            zone_info = this.support_list?.map {
                GameLibraryPcModel.Game.ZoneInfo(
                    first_zone_id = it.gid ?: -1,
                    en_name = it.en_name,
                    name = it.name
                )
            }?.toMutableList()
        )
    }

    fun handleSubZoneFlag(){
        // Top-level entries get a null parentAliasId. Each second zone points to its parent's id,
        // and that id can itself be null.
        this.support_list?.forEach {
            it.parentAliasId = null
            it.second_zones?.forEach { sz ->
                sz.parentAliasId = it.id
            }
        }
    }

    /**
     * The string leaves out game_icon, added_my_game_list, is_trial and console_support_mode_info.
     */
    override fun toString(): String {
        return "Game(app_name='$app_name', client_type=$client_type, game_desc='$game_desc', " +
            "game_icon_url='$game_icon_url', game_id=$game_id, game_image_url='$game_image_url', " +
            "game_name_en='$game_name_en', game_name_zh='$game_name_zh', game_plat='$game_plat', " +
            "search='$search', show_order=$show_order, support_flag='$support_flag', " +
            "support_list=$support_list, gameStatus=$gameStatus, sortLetter='$sortLetter', " +
            "tags=$tags, showLetter=$showLetter)"
    }
}
