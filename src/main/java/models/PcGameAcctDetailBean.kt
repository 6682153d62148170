/*
 * Every field is nullable and defaults to null, so an instance can be built from any subset;
 * protocol entries come both as a flat list and grouped by string key in a map.
 */
package models

/**
 * @Description    : pc 平台游戏账号详情
 */
data class PcGameAcctDetailBean(
    val acct_flag: String? = null,
    val client_type: Int? = null,
    val download_info: DownloadInfo? = null,
    val game_acct_permission: Int? = null,
    val game_acct_protocol: List<ZoneAcctProtocol>? = null,
    val game_id: Int? = null,
    val non_game_process_name: List<String>? = null,
    val process_name: List<String>? = null,
    val split_flow_flag: String? = null,
    val zone_acct_protocol_map: Map<String, List<ZoneAcctProtocol>>? = null
) {
    /**
     * Holds a single process name, unlike the outer class's list.
     */
    data class DownloadInfo(
        val download_course_url: String? = null,
        val game_download_addr_list: List<String>? = null,
        val has_record: Int? = null,
        val need_pay: Int? = null,
        val process_name: String? = null
    )
    /**
     * Element type of both the flat list and the map's lists.
     */
    data class ZoneAcctProtocol(
        val intercept_methods: String? = null,
        val protocol: String? = null,
        val value: Int? = null
    )
}
