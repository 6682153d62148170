/*
 * Holds serializable game metadata with a tree of zones and offers lookups over it. Zone search
 * walks the nested zone_info lists, package names are merged from comma-separated strings and an
 * extra list, and the negative-acceleration flags are reduced to a three-state mode answer.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable

data class JyAccGameInfoBean(
    var cn_name: String? = null,
    var package_name: String? = null,
    var version_name: String? = null,
    var version_code: Long? = null,
    var en_name: String? = null,
    var zone: ZoneInfo? = null,
    var zone_info: MutableList<ZoneInfo>? = null,
    var game_icon_url: String? = null,
    var id: Int? = null,
    var login_package_name_list: String? = null,
    var other_package_name_list: String? = null,
    val tags: List<String>? = null,
    var negative_acct_enable: Boolean? = false,
    var negative_acct_default_mode: String? = null,
    var extraAccPkgNameList: List<String>? = null,
    var accModeStrUseByOpenApi: String? = null,
    var lastAccIpStrUseByOpenApi: String? = null,
    var isDualChannelUseByOpenApi: Boolean? = null
) : Serializable {

    /**
     * Only the first match in list order is returned, and a matching child wins over its parent.
     */
    fun findZoneInfoByFlag(zoneFlag: String?): ZoneInfo? {
        // 深度优先查找: 先查子区服, 再按 id 或 zone_flag 匹配当前区服
        fun findZone(target: String, list: List<ZoneInfo?>?): ZoneInfo? {
            list?.forEach {
                val result = findZone(target, it?.zone_child)
                if (result != null) return result
                // A zone matches on either field, so target "12" finds a zone whose id is 12 even
                // when its zone_flag is something else.
                if (it?.id?.toString() == target || it?.zone_flag == target) return it

            }
            return null

        }
        if (zoneFlag.isNullOrBlank()) return null
        return findZone(zoneFlag, zone_info)
    }

    //游戏本身的zone_id和名称
    fun getDefaultZoneByGame(): ZoneInfo {
        // Builds a new zone that copies only the game's id and names; every other field keeps its
        // default.
        return ZoneInfo().apply {
            id = this@JyAccGameInfoBean.id
            cn_name = this@JyAccGameInfoBean.cn_name
            en_name = this@JyAccGameInfoBean.en_name
        }
    }

    /**
     * The split does not trim, so "a, b" yields "a" and " b"; a null or empty string gives null.
     */
    private val loginPackageNameList: List<String>?
        get() = login_package_name_list.takeUnless { it.isNullOrEmpty() }?.split(",")
    private val otherPackageNameList: List<String>?
        get() = other_package_name_list.takeUnless { it.isNullOrEmpty() }?.split(",")

    fun getLoginAndOtherPackageNameList(): List<String> {
        // Entries are added login first, then other, then extra; duplicates are kept, and the
        // result is never null.
        return ArrayList<String>().apply {
            loginPackageNameList?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
            otherPackageNameList?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
            extraAccPkgNameList?.let { addAll(it) }
        }
    }

    // 全局负加速开关和模式
    fun isDefaultFixedZoneAccMode(): Boolean? =
        if (negative_acct_enable == true) {
            // Returns true only for the exact value "zone_first". Null means the switch is off,
            // which callers can tell apart from false.
            negative_acct_default_mode == "zone_first"
        } else {
            null
        }

    data class ZoneInfo(
        var zone_flag: String? = null,
        var acct_flag: String? = null,
        var cn_name: String? = null,
        var en_name: String? = null,
        var id: Int? = null,
        var split_flag: String? = null,
        //是否是多线路
        var isMultiLinkZone: Boolean? = null,
        val min_delay: Int? = null,
        val max_delay: Int? = null,
        var is_hot: Int? = null,
        var zone_child: MutableList<ZoneInfo>? = null,
        var selectNode: JyAccNodeBean.Node? = null,
        var aliasId: Int? = null,
    ) : Serializable {
        /**
         * It is declared in the body, so the data class equals, hashCode, copy and toString ignore
         * it.
         */
        var mount_id: String? = null

        /**
         * A blank value such as "  " falls back to defaultStr.
         */
        fun getSplitFlowFlag(defaultStr: String = "default") =
            if (split_flag.isNullOrBlank()) defaultStr else split_flag!!
    }
}
