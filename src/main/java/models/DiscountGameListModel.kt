/*
 * Holds one page of discounted game listings with nullable totals, where each item carries its
 * prices, discounts, platform flags and a derived platform category.
 */
package models

data class DiscountGameListModel(
    val list: List<DiscountGameItem>?,
    val total: Int?,
    val total_page: Int?
){
    data class DiscountGameItem(
        val basic_discount: Int?,
        val basic_price: Double?,
        val cover: String?,
        val currency: String?,
        val end_time: String?,
        val game_id: String?,
        val is_ns: Int?,
        val is_ns2: Int?,
        val is_ps4: Int?,
        val is_ps5: Int?,
        val is_ps5_pro: Int?,
        var is_wish: Int?,
        val lower_price: Int?,
        val name: String?,
        val name_en: String?,
        val price: Double?,
        val price_country: String?,
        val product_id: String?,
        val psn_plus_discount: Int?,
        val psn_plus_price: Double?,
        val psn_upgrade_free: Int?,
        val psn_vip2_trail: Int?,
        val score: Int?,
        val start_time: String?,
        val support_cn: Int?,
        val zone_name: String?,
        val countdown: Long?,
        val id: Long?

    ){

        /**
         * Computed on every read from the integer flags; a flag counts only when it equals 1, so
         * null or 0 never matches.
         */
        val platformType: String
            get() {
                return when {
                    // Checked first, so an item flagged for both ns and ps4 yields "ns"; with no
                    // flag set, the result is empty.
                    is_ns == 1 || is_ns2 == 1 -> "ns"
                    is_ps4 == 1 || is_ps5 == 1 || is_ps5_pro == 1 -> "ps"
                    else -> ""
                }
            }
    }
}
