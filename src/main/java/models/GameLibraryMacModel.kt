/*
 * Models a paged game-library response (`data` or `game_list`, plus `pages` and `total`) whose
 * games carry nested region zones. `Game` converts itself into `models.Game` or `UserGame`,
 * flattening each first-level zone into a `Support` entry. `GameV2` keeps mutable zone lists with
 * `select` flags. `checkUpdateSelectZoneInfoSelect` clears those flags and picks the first zone,
 * or that zone's first second zone, as the `SelectZoneInfo`, while `restoreAccZoneInfo` rebuilds a
 * single zone from a `Dev`. `SelectZoneInfo.isMultiLinkZone` combines the chosen zone's
 * `multilink` value with a firmware check from `DeviceManager`.
 */
package models

import mqtt.DeviceManager

/**
 * Every property is nullable with a null default, so callers must handle absent lists and counts.
 */
data class GameLibraryMacModel(
    val data: List<Game>? = null,
    val game_list: List<Game>? = null,
    val pages: Int? = null,
    val total: Int? = null,
) {

    data class Game(
        val app_name: String? = null,
        val app_name_list: List<Any>? = null,
        val freetimeend: String? = null,
        val game_id: Int? = null,
        val background_image_url: String? = null,
        val game_image_url: String? = null,
        val game_name_en: String? = null,
        val game_name_py: String? = null,
        val game_name_zh: String? = null,
        val need_risk_control_limit: Int? = null,
        var is_collect: Int? = null,
        val need_super_member: Int? = null,
        val online_time: String? = null,
        val plat_type: String? = null,
        val game_plat: List<String>? = null,
        val support_exclusive: Int? = null,
        val support_flag: String? = null,
        val zone_extra_info: List<ZoneExtraInfo>? = null,
        val zone_info: List<ZoneInfo>? = null
    ) {
        /**
         * Declared in the class body rather than the constructor, so these flags are left out of
         * the data-class `equals`, `hashCode` and `toString`, and `copy` resets them to false.
         */
        var select = false

        /**
         *  是否选中- 显示选中icon
         */
        var showSelect = false
        data class ZoneExtraInfo(
            val acct_id: Int? = null,
            val server_info: ServerInfo? = null,
            val split_flow_flag: String? = null,
            val time_zone: String? = null,
            val zone_flag: String? = null,
            var multilink: Int? = null //1:支持主跳区多线路 2:主跳区单线路
        ) {
            data class ServerInfo(
                val serverfirewall: String? = null,
                val servername: String? = null
            )
        }

        data class ZoneInfo(
            val acct_id: Int? = null,
            val en_name: String? = null,
            val first_zone_id: Int? = null,
            val is_hot: Int? = null,
            val name: String? = null,
            val second_zone: List<SecondZone>? = null
        ) {
            data class SecondZone(
                val acct_id: Int? = null,
                val en_name: String? = null,
                val is_hot: Int? = null,
                val name: String? = null,
                val second_zone_id: Int? = null
            )
        }

        /**
         * `game_image_url` fills both the icon and image fields, and `is_collect` becomes
         * `added_my_game_list`. Each `ZoneInfo` becomes one `Support` whose `gid` is
         * `first_zone_id`, and second zones are dropped. Two zones give two Supports, and a null
         * `zone_info` gives a null `support_list`.
         */
        fun convertToGameLibraryModel(): models.Game{
            return models.Game(
                app_name = app_name,
                game_id = game_id,
                game_icon_url = game_image_url,
                game_image_url = game_image_url,
                game_name_en = game_name_en,
                game_name_zh = game_name_zh,
                added_my_game_list = is_collect,
                support_list = zone_info?.map { zone_info->
                    Support(
                        gid = zone_info.first_zone_id,
                        name = zone_info.name,
                        en_name = zone_info.en_name
                    )
                }?.toMutableList()
            )
        }

        /**
         * Uses the same zone-to-`Support` mapping as `convertToGameLibraryModel`, but keeps the
         * list read-only and sets neither `app_name` nor `game_image_url`.
         */
        fun convertToGameUserModel(): UserGame{
            return UserGame(
                game_icon_url = game_image_url,
                game_id = game_id,
                game_name_zh = game_name_zh,
                game_name_en = game_name_en,
                added_my_game_list = is_collect,
                support_list = zone_info?.map { zone_info->
                    Support(
                        gid = zone_info.first_zone_id,
                        name = zone_info.name,
                        en_name = zone_info.en_name
                    )
                }
            )
        }
    }

    // 给V2 的游戏列表用的
    data class GameV2(
        /**
         * 背景图
         */
        var background_cover_image_url:String? = null,
        /**
         * 后台修改的，游戏列表背景图
         */
        var background_image_url:String? = null,
        /**
         * 免费时长
         */
        var freetimeend:String? = null,
        /**
         * 右下角游戏icon
         */
        var game_icon_url:String? = null,
        /**
         * 游戏id
         */
        var game_id:Int? = null,

        /**
         * 游戏头像
         */
        var game_image_url:String? = null,

        /**
         * 英文游戏名
         */
        var game_name_en:String? = null,


        var game_name_py:String? = null,
        /**
         *  中文名
         */
        var game_name_zh:String? = null,
        var is_collect:Int? = null,
        var need_risk_control_limit:Int? = null,
        var need_super_member:Int? = null,
        var online_time:String? = null,
        var plat_type:String? = null,
        var support_exclusive:Int? = null,
        var support_flag:String? = null,
        var zone_info:MutableList<ZoneInfo>? = null,


    ){
        /**
         * These three body properties sit outside `equals` and `copy`, and nothing in this file
         * assigns them.
         */
        var multiLinkHopMainArea: AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink? = null
        var multiLinkHopOtherArea: ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>? = null
        var supportModeStr:String = ""

        /**
         * When `zone_info` is null or empty, the argument is returned unchanged. Otherwise every
         * zone and second-zone `select` flag is cleared, then the first zone is marked and the
         * argument is ignored. For zones [A with second zones [A1, A2], B], A and A1 end up
         * selected and A1's info, keyed by `second_zone_id`, is returned. For [B with no second
         * zones], B's info, keyed by `first_zone_id`, is returned.
         */
        fun checkUpdateSelectZoneInfoSelect(selectZoneInfo: SelectZoneInfo?):SelectZoneInfo?{
            if(!zone_info.isNullOrEmpty()){
                zone_info!!.forEach {
                    it?.select = false
                    it?.second_zone?.forEach {
                        it?.select = false
                    }
                }
                // If the first list element is null, this check sees null, so the method returns
                // null instead of the passed selection.
                if(zone_info!![0]?.second_zone.isNullOrEmpty()){
                    zone_info!![0]?.select = true
                    return zone_info!![0]?.convertToSelectZoneInfo()
                } else {
                    zone_info!![0]?.select = true
                    zone_info!![0]?.second_zone!![0]?.select = true
                    return zone_info!![0]?.second_zone!![0]?.convertToSelectZoneInfo()
                }
            }

            return selectZoneInfo
        }

        /**
         * Returns null when either the device or its `acczoneid` is null. Otherwise `acczoneid`
         * fills both `acct_id` and `first_zone_id`, and `acczone` fills both names. Because
         * `second_zone` stays null, the result converts to a selection keyed by `first_zone_id`.
         */
        fun restoreAccZoneInfo(curDev: Dev?): ZoneInfo? {
            if(curDev?.acczoneid == null){
                return null
            }
            return ZoneInfo(
                acct_id = curDev.acczoneid,
                en_name = curDev.acczone,
                first_zone_id = curDev.acczoneid,
                name = curDev.acczone
            )
        }

        /**
         * Mutable counterpart of `Game.ZoneInfo`, with `multilink`, ping and server data held on
         * each zone itself.
         */
        data class ZoneInfo(
            var acct_id:Int? = null,
            var en_name:String? = null,
            var first_zone_id:Int? = null,
            var is_hot:Int? = null,
            var multilink:Int? = null,//1:支持主跳区多线路 2:主跳区单线路
            var name:String? = null,

            var ping_ip_list:Any? = null,
            var second_zone:MutableList<SecondZone>? = null,
            var server_info:ServerInfo? = null,
            var split_flow_flag:String? = null,
            var time_zone:String? = null,
            var zone_flag:String? = null,
        ){
            var is_exclusive = 0 //是否是独占，0跟普通一样如果有二级区需要选二级区，1也有二级区单没有acct_id,直接用就行
            /**
             * Set only by `checkUpdateSelectZoneInfoSelect` in this file. Being a body property,
             * it does not affect equality between zones.
             */
            var select = false
            data class SecondZone(
                var acct_id:Int? = null,
                var en_name:String? = null,
                var is_hot:Int? = null,
                var multilink:Int? = null,//1:支持主跳区多线路 2:主跳区单线路
                var name:String? = null,

                var ping_ip_list:Any? = null,
                var second_zone_id:Int? = null,
                var server_info:ServerInfo? = null,
                var split_flow_flag:String? = null,
                var time_zone:String? = null,
                var zone_flag:String? = null,
            ){
                var select = false
                data class ServerInfo(
                    var serverfirewall:String? = null,
                    var servername:String? = null
                )

                /**
                 * Puts `second_zone_id` into `zone_id`. `server_info`, `time_zone`, `ping_ip_list`
                 * and `is_hot` are not carried over.
                 */
                fun convertToSelectZoneInfo(): SelectZoneInfo{
                    return SelectZoneInfo(
                        zone_id = second_zone_id
                        ,zone_flag = zone_flag
                        ,split_flow_flag = split_flow_flag
                        ,name = name
                        ,en_name = en_name
                        ,multilink = multilink
                        ,acct_id = acct_id
                    )
                }
            }

            data class ServerInfo(
                var serverfirewall:String? = null,
                var servername:String? = null,
            )

            /**
             * Puts `first_zone_id` into `zone_id`, so a selection alone does not show whether it
             * came from a first-level or a second-level zone.
             */
            fun convertToSelectZoneInfo(): SelectZoneInfo{
                return SelectZoneInfo(
                    zone_id = first_zone_id
                    ,zone_flag = zone_flag
                    ,split_flow_flag = split_flow_flag
                    ,name = name
                    ,en_name = en_name
                    ,multilink = multilink
                    ,acct_id = acct_id
                )
            }
        }
        /**
         * Flat record of the chosen zone, in which `split_flow_flag` is the only property that can
         * be reassigned after construction.
         */
        data class SelectZoneInfo(
            val zone_id:Int? = null,
            val zone_flag:String? = null,
            var split_flow_flag:String? = null,
            val name:String? = null,
            val en_name:String? = null,
            val acct_id:Int? = null,
            val multilink:Int? = null,
        ){
            /**
             * True only when `DeviceManager.isFirmwareHighVersion("multi_open", …)` accepts the
             * current device and `multilink` equals 1. The firmware check runs first, and a null
             * `multilink` gives false. For example, `multilink` = 2 returns false even on new
             * firmware.
             */
            fun isMultiLinkZone(): Boolean {
                return DeviceManager.isFirmwareHighVersion("multi_open", DeviceManager.getCurLjbDeviceBean()) && multilink?.let { 1 == it } ?: false
            }
        }
    }
}
