/*
 * Immutable value holder whose protocol list and per-key protocol map both reuse
 * PcGameAcctDetailBean.ZoneAcctProtocol.
 */
package models

/**
 * Every property defaults to null, so any subset of fields may be supplied.
 */
data class MacGameAcctDetailBean(
    val acct_flag: String? = null,
    val client_type: Int? = null,
    val exconfig: Map<String, Any>? = null,
    val game_acct_permission: Int? = null,
    val game_acct_protocol: List<PcGameAcctDetailBean.ZoneAcctProtocol>? = null,
    val game_id: Int? = null,
    val split_flow_flag: String? = null,
    val zone_acct_protocol_map: Map<String, List<PcGameAcctDetailBean.ZoneAcctProtocol>>? = null
)
