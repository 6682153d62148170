/*
 * Holds a parsed game account detail response: an optional account section and an optional payment
 * verification popup, with every field nullable and null by default, so absent values stay null.
 * The account section nests zone, protocol and error image records. It also combines the device
 * firmware check with its own multilink flag to decide on multi-area splitting. It keeps the
 * chosen main and other hop areas in mutable body fields.
 */
package models

import mqtt.DeviceManager

/**
 * @Description 游戏账号详情实体类
 */
data class MobileAcctDetailBean(
    val game_acct_detail: GameAcctDetail? = null,
    val game_pay_verify_popup: GamePayVerifyPopup? = null
) {
    data class GamePayVerifyPopup(
        val redirect_content: String? = null,
        val redirect_way: String? = null
    )

    /**
     * Only multilink among the constructor fields is var, so it can be changed after construction.
     */
    data class GameAcctDetail(
        val auto_exec: Int? = null,
        val cn_name: String? = null,
        val custom_config: List<Any>? = null,
        val en_name: String? = null,
        val execute_params: String? = null,
        val execute_target: String? = null,
        val follow_up_actions: List<Any>? = null,
        val game_acct_permission: Int? = null,
        val game_area: String? = null,
        val game_desc: String? = null,
        val game_detail_error_imgs: List<GameDetailErrorImg>? = null,
        val game_icon: String? = null,
        val game_id: Int? = null,
        val game_prompt_info: String? = null,
        val game_remark: String? = null,
        val game_type: Int? = null,
        val game_zone_support_mode: List<SupportProtocol>? = null,
        val is_config_limit: Int? = null,
        val is_hot_update: Int? = null,
        val login_app_package_name_list: List<String>? = null,
        val other_package_name_list: List<String>? = null,
        val package_name: String? = null,
        val select_zone_flag: String? = null,
        val split_flow_flag: String? = null,
        val support_exclusive: Int? = null,
        val support_protocol_list: List<SupportProtocol>? = null,
        val update_channel: String? = null,
        val use_http_proxy: Int? = null,
        val zone_info: List<ZoneInfo>? = null,
        var multilink: Int? = null
    ) {
        // The same record type serves both game_zone_support_mode and support_protocol_list.
        data class SupportProtocol(
            val mode_name: String? = null,
            val mode_order: Int? = null
        )

        data class ZoneInfo(
            val en_name: String? = null,
            val name: String? = null,
            val prompt_info: String? = null,
            val zone_attr: String? = null,
            val zone_id: Int? = null
        )

        data class GameDetailErrorImg(
            val type: String? = null,
            val url: String? = null
        )
       //判断是否启用多area分流
        fun isMultiLinkZone(): Boolean {
           /**
            * Both must hold: the current device's firmware must report "multi_open" and multilink
            * must equal 1. Null or 0 gives false. The firmware check runs first, even when
            * multilink is null.
            */
           if (DeviceManager.isFirmwareHighVersion("multi_open",DeviceManager.getCurLjbDeviceBean()) &&
               multilink != null && multilink == 1){
               return true
           }
            return false
        }
        // Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy
        // starts with null here.
        var multiLinkHopMainArea: AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink? = null

        // Also outside the constructor, so it is not carried by copy and is null until assigned.
        var multiLinkHopOtherArea: ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>? = null

    }
}
