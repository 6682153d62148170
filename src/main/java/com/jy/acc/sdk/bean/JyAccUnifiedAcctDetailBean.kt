/*
 * Holds the nullable fields of a unified account detail plus helpers that derive values from them.
 * Integer flags are read as true only when exactly 1. The protocol list is ranked to test whether
 * its top entry is the QyProxy mode, giving null for missing or empty data.
 */
package com.jy.acc.sdk.bean

import unnamed.AccModels.AccProxyType as AccMode

data class JyAccUnifiedAcctDetailBean(
    var accelerate_object_group: List<AccelerateObjectGroup>? = null,
    var accelerate_object_support_mode_list: List<AccelerateObjectProtocol?>? = null,
    var app_no: Int? = null,
    var client_type: Int? = null,
    var custom_config: Any? = null,
    var game_acct_permission: Int? = null,
    var is_config_limit: Int? = null,
    var app_package_name: String? = null,
    var login_app_package_name_list: List<String>? = null,
    var app_package_name_list: List<String>? = null,
    var acct_flag: String? = null,
    var split_flow_flag: String? = null,
    var select_acct_flag: String? = null,
    var is_force_local_flag: Boolean? = null,
    var auth: AccelerateAuthInfo? = null,
    var traffic_link: JyAccUnifiedTrafficLinkBean? = null,
    var multilink: Int? = null,
    var multilink_num: Int? = null,
    var delay_detect_ping_zones: List<DelayDetectPingZones>? = null,
    var location: AccelerateLocation? = null,
    var game_acct_protocol: List<AccelerateSortProtocol?>? = null,
    var real_zone_id: Int? = null,
    var is_hot_update: Int? = null
) {

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode, toString
     * and copy.
     */
    var curAccZoneId: Int? = null

    fun getAcctModeStr(): String? {
        // Null entries or names become empty strings, so modes A and null give "A,"; a null list
        // returns null.
        return accelerate_object_support_mode_list?.joinToString(",") { it?.mode_name ?: "" }
    }

    fun isHotUpdateEnable(): Boolean {
        // Null or any value other than 1 gives false.
        return is_hot_update?.let { 1 == it } ?: false
    }

    fun isMultiLinkZone(): Boolean {
        return multilink?.let { 1 == it } ?: false
    }

    /**
     * 列表为空或异常时返回 null
     */
    fun isQyProxyNodePrioritySelect(): Boolean? {
        return try {
            game_acct_protocol?.let { list ->
                if (list.isNotEmpty()) {
                    // A null element has a null protocol and is dropped here, so the later !!
                    // never meets null; sorting by value descending puts nulls last, so
                    // (A,1),(B,3) ranks B first.
                    val list = list.filter { !it?.protocol.isNullOrBlank() }
                        .sortedByDescending { it!!.value }
                    // If filtering removed every entry, list[0] throws and the catch returns null.
                    AccMode.QyProxy.protocolName() == list[0]!!.protocol
                } else {
                    null
                }
            } ?: let {
                null
            }
        } catch (e: Exception) {
            // Any failure while ranking is reported as null rather than false.
            null
        }
    }

    data class AccelerateAuthInfo(
        var account_name: String? = null,
        var account_pwd: String? = null,
        var member_id: String? = null,
        var login_credential: String? = null
    )

    data class AccelerateLocation(
        var country: String? = null,
        var province: String? = null,
        var operator: String? = null,
        var user_ip: String? = null
    )

    data class AccelerateObjectGroup(
        var accelerate_object_name: String? = null,
        var accelerate_object_name_en: String? = null,
        var accelerate_object_no: Int? = null
    )

    data class DelayDetectPingZones(
        var tag: String? = null,
        var detection_ip: List<String>? = null
    )

    data class AccelerateObjectProtocol(
        val mode_name: String?,
        val mode_order: Int?
    )

    /**
     * Higher value ranks first when choosing the preferred protocol.
     */
    data class AccelerateSortProtocol(
        val protocol: String?,
        val value: Int?
    )
}
