/*
 * Holds one discounted game's details as nullable fields, with ints of 1 marking flags, plus
 * nested lists of languages, regional prices, versions and screenshots. Two computed getters
 * derive display values from these fields: whether Chinese is supported, and a platform key.
 * Screenshots implement BannerItem so they can be handed straight to a banner.
 */
package models

import ui.banner.BannerItem

/**
 * Every field is nullable, so a missing value is null rather than a default. Only is_wish is a
 * var, so it can change after construction.
 */
data class DiscountGameDetailsModel(
    val basic_discount: Int?,
    val basic_price: Double?,
    val cny: Double?,
    val cover: String?,
    val description: String?,
    val end_time: String?,
    val game_genres: List<String>?,
    val game_id: String?,
    val game_size: String?,
    val is_ns: Int?,
    val is_ns2: Int?,
    val is_online: Int?,
    val real_card: Int?,
    val is_ps4: Int?,
    val is_ps5: Int?,
    val is_ps5_pro: Int?,
    var is_wish: Int?,
    val languages: List<LanguageItem>?,
    val name: String?,
    val name_en: String?,
    val price: Double?,
    val price_country: String?,
    val prices: List<PriceItem>?,
    val product_id: String?,
    val provider_name: String?,
    val psn_plus_discount: Int?,
    val psn_plus_price: Double?,
    val psn_upgrade_free: Int?,
    val psn_vip2_trail: Int?,
    val pub_time: String?,
    val score: String?,
    val screen_shots: List<ScreenShotItem>?,
    val start_time: String?,
    val support_cn: Int?,
    val versions: List<VersionItem>?,
    val players_num: String?,
    val countdown: Long?,
    val id: Long?
) {

    // True if a language entry mentions Chinese and lists at least one country.
    val isSupportChinese: Boolean
        get(){
            languages?.forEach { item ->
                item.language?.let {
                    if (it.contains("中文") && item.countries != null && item.countries.isNotEmpty()) {
                        // forEach is inline, so this return exits the whole getter at the first
                        // matching entry, not just the lambda.
                        return true
                    }
                }
            }
            // Reached when languages is null or empty, or when no entry matches. Entries with a
            // null language are skipped.
            return false
        }

    val platformType: String
        get() {
            // The ns flags are checked first, so is_ns2 = 1 together with is_ps5 = 1 yields "ns".
            // Only the value 1 counts, so flags that are all 0 or null give "".
            return if (is_ns == 1 || is_ns2 == 1) {
                "ns"
            }else if (is_ps4 == 1 || is_ps5 == 1 || is_ps5_pro == 1) {
                "ps"
            }else{
                ""
            }
        }

    /**
     * An entry counts toward isSupportChinese only if countries is non-null and non-empty.
     */
    data class LanguageItem(
        val language: String?,
        val countries: List<String>?
    )

    data class PriceItem(
        val basic_discount: Int?,
        val basic_price: Double?,
        val cny: Double?,
        val cny_currency: String?,
        val currency: String?,
        val icon: String?,
        val price: Double?,
        val price_country: String?,
        val psn_plus_discount: Int?,
        val psn_plus_price: Double?,
        val psn_upgrade_free: Int?,
        val psn_vip2_trail: Int?,
        val start_time: String?,
        val end_time: String?,
        val zone_name: String?,
        val countdown: Long?,
        val id: Long?
    )

    data class ScreenShotItem(
        val picture_url: String?,
        val type: String?,
        val video_url: String?
    ): BannerItem {
        /**
         * The picture URL becomes the banner image, and the type string is used as the banner
         * title.
         */
        override fun getXBannerUrl(): String? {
            return picture_url
        }

        override fun getXBannerTitle(): String? {
            return type
        }

        /**
         * This is an exact, case-sensitive match, so a null type gives false.
         */
        val isVideoType: Boolean
            get() = type == "video"
    }

    data class VersionItem(
        val basic_discount: Int?,
        val basic_price: Double?,
        val cny: Double?,
        val cny_currency: String?,
        val currency: String?,
        val icon: String?,
        val price: Double?,
        val price_country: String?,
        val psn_plus_discount: Int?,
        val psn_plus_price: Double?,
        val psn_upgrade_free: Int?,
        val psn_vip2_trail: Int?,
        val start_time: String?,
        val end_time: String?,
        val zone_name: String?,
        val game_id: String?,
        val name: String?,
        val countdown: Long?,
        val id: Long?,
        val cover: String?
    )


}
