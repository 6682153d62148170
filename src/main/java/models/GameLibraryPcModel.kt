/*
 * Models a paged game-library response in which each Game can be turned into user-game or
 * library-game records and can pick a zone to accelerate. Game keeps per-row UI state (selection,
 * mode text, multi-area links, area list) beside its parsed fields.
 * checkUpdateSelectZoneInfoSelect clears every zone and second-zone select flag, marks the first
 * zone (and its first second zone if there is one) and returns it as a SelectZoneInfo.
 * restoreAccZoneInfo rebuilds a ZoneInfo from a Dev's stored zone. isMultiLinkZone reads the
 * current device from DeviceManager, so its answer depends on that shared state.
 */
package models

import mqtt.DeviceManager

/**
 * Every constructor field defaults to null, so a key missing from the payload leaves null instead
 * of failing construction.
 */
data class GameLibraryPcModel(
    val data: List<Game>? = null,
    val game_list: List<Game>? = null,
    val pages: Int? = null,
    val total: Int? = null
) {
    data class Game(
        val freetimeend: String? = null,
        val game_icon_url: String? = null,
        val game_id: Int? = null,
        val game_image_url: String? = null,
        val game_name_en: String? = null,
        val game_name_py: String? = null,
        val game_name_zh: String? = null,
        val game_plat: List<String>? = null,
        val need_risk_control_limit: Int? = null,
        val need_super_member: Int? = null,
        val online_time: String? = null,
        val plat_type: String? = null,
        val support_exclusive: Int? = null,
        val support_flag: String? = null,
        val zone_extra_info: List<ZoneExtraInfo>? =  null,
        var zone_info: List<ZoneInfo?>? = null,
        var is_collect: Int? = null
    ) {
        /**
         * These are body properties, so they are left out of the data class's equals, hashCode,
         * copy and toString.
         */
        var select: Boolean = false
        var supportModeStr: String = ""
        // 多区线路信息
        var multiLinkHopMainArea: AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink? = null
        var multiLinkHopOtherArea: ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>? = null
        /**
         * Starts as an empty list rather than null, so callers can add areas without a null check.
         */
        var accAreaList: ArrayList<AccConfigModel.AccAreaBean> = ArrayList()
        /**
         * A null entry in zone_info still yields a Support, with all three arguments null, and a
         * null zone_info gives a null support_list.
         */
        fun convertToGameUserModel(): UserGame = UserGame(
            game_icon_url = game_image_url,
            game_id = game_id,
            game_name_zh = game_name_zh,
            game_name_en = game_name_en,
            added_my_game_list = is_collect,
            support_list = zone_info?.map { zoneInfo ->
                Support(
                    zoneInfo?.first_zone_id,
                    zoneInfo?.name,
                    zoneInfo?.en_name
                )
            }
        )
        /**
         * Same zone mapping as convertToGameUserModel, but it also passes support_flag and makes
         * the support list mutable.
         */
        fun convertToGameLibraryModel(): models.Game = models.Game(
            game_icon_url = game_image_url,
            game_id = game_id,
            game_image_url = game_image_url,
            game_name_en = game_name_en,
            game_name_zh = game_name_zh,
            support_flag = support_flag,
            added_my_game_list = is_collect,
            support_list = zone_info?.map { zoneInfo ->
                Support(
                    zoneInfo?.first_zone_id,
                    zoneInfo?.name,
                    zoneInfo?.en_name
                )
            }?.toMutableList()
        )
        /**
         * The argument is returned unchanged only when there are no zones; otherwise it is ignored
         * and the first zone wins. Example: zones [A(second [a1, a2]), B] leaves A and a1 selected
         * and returns a1's info with zone_id = a1.second_zone_id.
         */
        fun checkUpdateSelectZoneInfoSelect(selectZoneInfo: SelectZoneInfo?): SelectZoneInfo? {
            if (zone_info.isNullOrEmpty()) {
                return selectZoneInfo
            }
            // 先全部设置为false
            zone_info!!.forEach { zoneInfo ->
                zoneInfo?.select = false
                zoneInfo?.second_zone?.forEach { secondZone ->
                    secondZone?.select = false
                }
            }
            // 默认选择第一个区
            return if (zone_info!![0]?.second_zone.isNullOrEmpty()) {
                zone_info!![0]?.select = true
                zone_info!![0]?.convertToSelectZoneInfo()
            } else {
                zone_info!![0]?.select = true
                // If the first second zone is a null entry, no flag is set and the method returns
                // null.
                zone_info!![0]?.second_zone!![0]?.select = true
                zone_info!![0]?.second_zone!![0]?.convertToSelectZoneInfo()
            }
        }
        /**
         * Returns null when the device or its acczoneid is null. Otherwise acczoneid fills both
         * acct_id and first_zone_id and acczone fills both names, with no second zone, so
         * convertToSelectZoneInfo on the result gives zone_id = acczoneid.
         */
        fun restoreAccZoneInfo(curDev: Dev?): ZoneInfo? {
            return if (curDev?.acczoneid == null) {
                null
            } else {
                ZoneInfo(
                    select = false,
                    acct_id = curDev.acczoneid,
                    en_name = curDev.acczone,
                    first_zone_id = curDev.acczoneid,
                    name = curDev.acczone,
                    second_zone = null
                )
            }
        }
        data class ZoneExtraInfo(
            val acct_id: Int? = null,
            val server_info: ServerInfo? = null,
            val split_flow_flag: String? = null,
            val time_zone: String? = null,
            val zone_flag: String? = null
        ) {
            data class ServerInfo(
                var serverfirewall: String? = null,
                var servername: String? = null
            )
        }
        data class ZoneInfo(
            var select: Boolean = false,
            val acct_id: Int? = null,
            val en_name: String? = null,
            val first_zone_id: Int? = null,
            val is_hot: Int? = null,
            val name: String? = null,
            val second_zone: List<SecondZone?>? = null,
            val zone_flag: String? = null,
            val split_flow_flag: String? = null,
            var multilink: Int? = null,
        ) {
            /**
             * Kept outside the constructor, so copy and equals ignore it, and it starts at 0.
             */
            var is_exclusive: Int = 0
            data class SecondZone(
                var select: Boolean = false,
                val acct_id: Int? = null,
                val en_name: String? = null,
                val is_hot: Int? = null,
                val name: String? = null,
                val second_zone_id: Int? = null,
                val zone_flag: String? = null,
                val split_flow_flag: String? = null,
                var multilink: Int? = null
            ) {
                /**
                 * The second zone's own id becomes zone_id, so the result does not record which
                 * first zone it belongs to.
                 */
                fun convertToSelectZoneInfo() = SelectZoneInfo(
                    zone_id = second_zone_id,
                    zone_flag = zone_flag,
                    split_flow_flag = split_flow_flag,
                    name = name,
                    en_name = en_name,
                    acct_id = acct_id,
                    multilink = multilink
                )
            }
            /**
             * A first-level selection uses first_zone_id as zone_id.
             */
            fun convertToSelectZoneInfo() = SelectZoneInfo(
                zone_id = first_zone_id,
                zone_flag = zone_flag,
                split_flow_flag = split_flow_flag,
                name = name,
                en_name = en_name,
                acct_id = acct_id,
                multilink = multilink
            )
        }
        data class SelectZoneInfo(
            val zone_id: Int? = null,
            val zone_flag: String? = null,
            var split_flow_flag: String? = null,
            val name: String? = null,
            val en_name: String? = null,
            val acct_id: Int? = null,
            val multilink: Int? = null,
        ) {
            /**
             * True only when the current device passes the "multi_open" firmware check and
             * multilink is exactly 1; null or any other value gives false. Example: multilink = 1
             * on a device that fails the check gives false.
             */
            fun isMultiLinkZone(): Boolean {
                return if (DeviceManager.isFirmwareHighVersion("multi_open", DeviceManager.getCurLjbDeviceBean())) {
                    multilink != null && 1 == multilink
                } else {
                    false
                }
            }
        }
    }
}
