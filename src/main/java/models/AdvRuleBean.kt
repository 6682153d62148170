/*
 * Holds a status plus nullable lists of AdvRule entries and main channel strings; every field
 * defaults to null, so any field left unset stays null.
 */
package models

data class AdvRuleBean(
    val adv_rule_list: List<AdvRule>? = null,
    val main_channel_list: List<String>? = null,
    val status: Int? = null
) {
    /**
     * Every AdvRule field is nullable with a null default, so readers must null-check; base_price
     * is kept as a String, not a number.
     */
    data class AdvRule(
        val adv_count: Int? = null,
        val adv_id_list: List<AdvId>? = null,
        val adv_pos: Int? = null,
        val adv_show_type: Int? = null,
        val app_type: String? = null,
        val base_price: String? = null,
        val cache_time: Int? = null,
        val channel_list: List<String>? = null,
        val client_type: Int? = null,
        val client_version: String? = null
    ) {
        /**
         * Pairs an adv_pos_id with an adv_supply string; either may be null.
         */
        data class AdvId(
            val adv_pos_id: String? = null,
            val adv_supply: String? = null
        )
    }


}
