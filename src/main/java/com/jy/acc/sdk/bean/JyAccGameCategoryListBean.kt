/*
 * Models a category list response as tags, each holding a page of games, plus a nested
 * InlineResponse shape that mirrors it with its own game type. Conversion runs top-down:
 * toStandard maps each InlineTag through toTag, which maps each InlineGame through toGameInfo into
 * JyAccGameInfoBean. Null lists and null elements pass through as null at the tag and game levels;
 * only the zone list and the package-name list get fallbacks. timestamp is copied unchanged.
 */
package com.jy.acc.sdk.bean

data class JyAccGameCategoryListBean(
    val tag_list: List<Tag?>? = null,
    val timestamp: Int? = null
) {
    data class Tag(
        val is_scroll: Int? = null,
        val is_selected: Int? = null,
        val now_page: Int? = null,
        val selected_tag_games: List<JyAccGameInfoBean?>? = null,
        val tag_icon: String? = null,
        val tag_id: Int? = null,
        val tag_name: String? = null,
        val tag_prefix_icon: String? = null,
        val total_count: Int? = null,
        val total_page: Int? = null
    )

    data class InlineResponse(
        val tag_list: List<InlineTag?>? = null,
        val timestamp: Int? = null
    ) {
        data class InlineTag(
            val is_scroll: Int? = null,
            val is_selected: Int? = null,
            val now_page: Int? = null,
            val selected_tag_games: List<InlineGame?>? = null,
            val tag_icon: String? = null,
            val tag_id: Int? = null,
            val tag_name: String? = null,
            val tag_prefix_icon: String? = null,
            val total_count: Int? = null,
            val total_page: Int? = null
        ) {
            data class InlineGame(
                val app_name: String? = null,
                val cn_name: String? = null,
                val en_name: String? = null,
                val game_icon: String? = null,
                val game_id: Int? = null,
                val other_package_name_list: List<Any>? = null,
                val tags: List<String>? = null,
                val zone_info: List<JyAccGameDetailListBean.DetailGame.ZoneInfo?>? = null
            ) {
                /**
                 * Renames fields for JyAccGameInfoBean: app_name becomes package_name, game_icon
                 * becomes game_icon_url, and game_id becomes id.
                 */
                fun toGameInfo(): JyAccGameInfoBean {
                    // A null zone_info yields an empty list, while null entries inside it stay
                    // null rather than being dropped.
                    val zoneInfo = zone_info?.map { it?.convertZoneInfoToQyGameZoneInfo() }
                        ?: arrayListOf()
                    return JyAccGameInfoBean(
                        cn_name = cn_name,
                        package_name = app_name,
                        en_name = en_name,
                        game_icon_url = game_icon,
                        id = game_id,
                        other_package_name_list = other_package_name_list?.joinToString(",") ?: "",
                        tags = tags,
                        zone_info = zoneInfo as MutableList<JyAccGameInfoBean.ZoneInfo>
                    )
                }
            }

            fun toTag(): Tag {
                // Unlike zone_info in toGameInfo, a null selected_tag_games stays null here
                // instead of becoming empty, and each null game maps to null.
                val gameList = selected_tag_games?.map {
                    it?.toGameInfo()
                }
                return Tag(
                    is_scroll = is_scroll,
                    is_selected = is_selected,
                    now_page = now_page,
                    selected_tag_games = gameList,
                    tag_icon = tag_icon,
                    tag_id = tag_id,
                    tag_name = tag_name,
                    tag_prefix_icon = tag_prefix_icon,
                    total_count = total_count,
                    total_page = total_page
                )
            }
        }

        fun toStandard(): JyAccGameCategoryListBean {
            // Keeps list order and length, and a null tag entry stays null.
            val tl = tag_list?.map {
                it?.toTag()
            }
            return JyAccGameCategoryListBean(tl, timestamp)
        }
    }
}
