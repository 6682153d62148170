/*
 * Carries a trial VIP expiry time plus whether and how to remind, all nullable.
 */
package models

data class TryVipExpiredBean(
    var expire_time: String?,
    var need_remind: Int?,
    var remind_type: Int?
)
