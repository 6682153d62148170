/*
 * Nested immutable data classes hold a user's coupon list response: an integer status plus coupons
 * grouped into four lists, each entry carrying text fields and name/value pairs for its status and
 * type. Every property is nullable, so readers must null-check at each level before use.
 */
package models

data class UserCouponListBean(
    val coupons: Coupons?,
    val status: Int?
) {
    /**
     * Each of the four lists may be null, and so may any element inside a list.
     */
    data class Coupons(
        val EXPIRED: List<CouponBean?>?,
        val NO_USE: List<CouponBean?>?,
        val RECALL: List<CouponBean?>?,
        val USED: List<CouponBean?>?
    ) {
        /**
         * Omitted constructor arguments default to null, except full_amount, which defaults to
         * 0.0, and id, which defaults to 0.
         */
        data class CouponBean(
            val coupon_code: String? = null,
            val coupon_detail: String? = null,
            val coupon_name: String? = null,
            val coupon_no: String? = null,
            val coupon_status: CouponStatus? = null,
            val coupon_summary: String? = null,
            val coupon_type: CouponType? = null,
            val create_at: String? = null,
            val denomination: String? = null,
            val expire_at: String? = null,
            val full_amount: Double? = 0.0,
            val id: Int? = 0,
            val member_id: String? = null,
            val remark: String? = null,
            val start_at: String? = null
        ) {
            /**
             * Like CouponType below, this pairs a nullable name with a nullable value string.
             */
            data class CouponStatus(
                val name: String?,
                val value: String?
            )

            data class CouponType(
                val name: String?,
                val value: String?
            )
        }
    }
}
