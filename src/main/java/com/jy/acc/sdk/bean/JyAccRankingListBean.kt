/*
 * Holds ranking-list data in two shapes. The standard shape stores its games as JyAccGameInfoBean,
 * while InlineResponse stores games with their raw field names. Conversion runs from the top level
 * down: toStandard calls toTop on each InlineTop, and toTop calls toGameInfo on each InlineGame.
 * When a whole top list or game list is null, it stays null. Null entries inside a list carry
 * through as null, so the converted lists keep the same sizes and positions as the source lists.
 */
package com.jy.acc.sdk.bean

data class JyAccRankingListBean(val timestamp: Int? = null, val top_list: List<Top?>? = null) {
    data class Top(
            val is_selected: Int? = null,
            val selected_top_games: List<JyAccGameInfoBean?>? = null,
            val top_id: Int? = null,
            val top_image: String? = null,
            val top_name: String? = null,
            val top_summary: String? = null,
            val top_title: String? = null,
            val top_type: String? = null) {
        /**
         * The enum names the kinds of top, but top_type is kept as a plain String and is not
         * checked against this enum here.
         */
        enum class TopType {
            newest,
            hot,
            soar
        }
    }

    data class InlineResponse(val timestamp: Int? = null, val top_list: List<InlineTop?>? = null) {
        data class InlineTop(
                val is_selected: Int? = null,
                val selected_top_games: List<InlineGame?>? = null,
                val top_id: Int? = null,
                val top_image: String? = null,
                val top_name: String? = null,
                val top_summary: String? = null,
                val top_title: String? = null,
                val top_type: String? = null) {
            data class InlineGame(
                    val app_name: String? = null,
                    val cn_name: String? = null,
                    val en_name: String? = null,
                    val game_icon: String? = null,
                    val game_id: Int? = null,
                    val other_package_name_list: List<String>? = null,
                    val tags: List<String>? = null,
                    val zone_info: List<JyAccGameDetailListBean.DetailGame.ZoneInfo?>? = null) {
                /**
                 * Renames the raw fields into JyAccGameInfoBean. The cn_name and en_name values
                 * keep their names, app_name becomes package_name, game_icon becomes game_icon_url
                 * and game_id becomes id.
                 */
                fun toGameInfo(): JyAccGameInfoBean {
                    val appName = cn_name
                    val appNameTw = en_name
                    val appPackageName = app_name
                    val tagList = tags
                    val zoneListB = zone_info
                    // Missing zone info becomes an empty list
                    val zoneList = zoneListB?.map { zB -> zB?.convertZoneInfoToQyGameZoneInfo() } ?: arrayListOf()
                    val appIcon = game_icon
                    val appId = game_id
                    val otherPackageName = other_package_name_list
                    // When other_package_name_list is null, this stays an empty string. Otherwise
                    // the names are joined with commas, so ["a","b"] becomes "a,b".
                    var otherPackageNameStr = ""
                    if (otherPackageName != null) {
                        otherPackageNameStr = otherPackageName.joinToString(",")
                    }
                    return JyAccGameInfoBean(cn_name = appName,
                            package_name = appPackageName,
                            en_name = appNameTw,
                            other_package_name_list = otherPackageNameStr,
                            game_icon_url = appIcon,
                            id = appId,
                            tags = tagList,
                            zone_info = zoneList as MutableList<JyAccGameInfoBean.ZoneInfo>
                    )
                }
            }

            /**
             * Copies every scalar field unchanged and converts only selected_top_games. A null
             * game list stays null here, unlike zone_info in toGameInfo, which becomes an empty
             * list.
             */
            fun toTop(): Top {
                val selectedList = selected_top_games
                var selectedGameList: ArrayList<JyAccGameInfoBean?>? = null
                if (selectedList != null) {
                    selectedGameList = ArrayList()
                    for (s in selectedList) {
                        // A null game stays a null entry, so each converted game keeps the same
                        // index as in the source list.
                        selectedGameList.add(s?.toGameInfo())
                    }
                }

                return Top(
                        is_selected = is_selected,
                        selected_top_games = selectedGameList,
                        top_id = top_id,
                        top_image = top_image,
                        top_name = top_name,
                        top_summary = top_summary,
                        top_title = top_title,
                        top_type = top_type
                )
            }
        }

        /**
         * Turns a parsed inline response into the standard bean by copying the timestamp and
         * converting each top in order.
         */
        fun toStandard(): JyAccRankingListBean {
            val timestamp = timestamp
            val topList = top_list
            var resultList: ArrayList<Top?>? = null
            if(topList != null) {
                resultList = ArrayList()
                for(t in topList) {
                    // A null top is added as null rather than skipped.
                    val curT = t?.toTop()
                    resultList.add(curT)
                }
            }
            return JyAccRankingListBean(timestamp, resultList)
        }
    }
}
