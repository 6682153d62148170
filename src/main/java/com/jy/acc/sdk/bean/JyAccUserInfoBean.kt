/*
 * Serializable model of a user-info payload: an optional member entity plus a server_at number,
 * with nested records for accounts, duration levels, equities, role info and benefit flags. The
 * entity's merge method folds a newer entity into an existing one in place, so a partial payload
 * does not wipe values already held.
 */
package com.jy.acc.sdk.bean

import java.io.Serializable

/**
 * Every nested type also implements Serializable, because Java serialization of this bean walks
 * the whole object graph and fails on any non-serializable field.
 */
data class JyAccUserInfoBean(
    var member: JyAccUserInfoEntity? = null,
    var server_at: Long? = null,
) : Serializable {

    /**
     * Fields are var so mergeUserAuthInfo can overwrite them in place on the receiving instance.
     */
    data class JyAccUserInfoEntity(
        var uid: String? = null,
        var email: String? = null,
        var user_type: String? = null,
        var mobile: String? = null,
        var login_credential: String? = null,
        var member_name: String? = null,
        var member_pwd: String? = null,
        var member_pay_flag: Int? = null,
        var accounts: List<Account>? = null,
        var duration_account: List<AccountV2Level>? = null,
        var equities: Equities? = null,
        var acct_info: List<AcctInfo>? = null,
        var userBenefits: UserBenefits? = null
    ) : Serializable {
        data class Account(
            val account_type: String? = null,
            val duration_type: String? = null,
            var amount: Long? = null,
        ) : Serializable

        data class AccountV2Level(
            val duration_type: String? = null,
            val status: String? = null,
            val duration_expire_at: String? = null,
        ) : Serializable

        data class Equities(
            val label: String? = null,
            val online_device_count: Int? = null,
            val accelerate_device_count: Int? = null,
        ) : Serializable

        data class AcctInfo(
            var acct_role: String? = null,
            var role_expire_time: String? = null,
            var role_freeze_time: String? = null,
            var role_status: Int? = null
        ) : Serializable

        data class UserBenefits(
            val ACTIVITY_CENTER: Boolean? = null,
            val AVERT_EXTERNAL_ADV: Boolean? = null,//抵御外部广告
            val MB_PAYMENT_MEMBER: Boolean? = null,
            val PC_PAYMENT_MEMBER: Boolean? = null,
            val POINT_MEMBER: Boolean? = null,
            val PRIORITY_RECEPTION: Boolean? = null,//优先接待
            val UNLIMITED_SPEEDUP: Boolean? = null,
            val ALONE_MEMBER: Boolean? = null,//独享会员
        ) : Serializable

        // Copies over only the non-blank / non-empty / non-null values of the incoming entity
        internal fun mergeUserAuthInfo(incoming: JyAccUserInfoEntity?) {
            // A null incoming entity leaves every field of the receiver unchanged.
            if (incoming == null) return

            // Example: incoming uid "  " is blank, so takeIf yields null and the stored uid stays;
            // incoming "42" replaces it.
            incoming.uid?.takeIf { it.isNotBlank() }?.also { uid = it }
            incoming.email?.takeIf { it.isNotBlank() }?.also { email = it }
            incoming.user_type?.takeIf { it.isNotBlank() }?.also { user_type = it }
            incoming.mobile?.takeIf { it.isNotBlank() }?.also { mobile = it }
            incoming.login_credential?.takeIf { it.isNotBlank() }
                ?.also { login_credential = it }
            incoming.member_name?.takeIf { it.isNotBlank() }?.also { member_name = it }
            incoming.member_pwd?.takeIf { it.isNotBlank() }?.also { member_pwd = it }
            // There is no blank check here, so any non-null flag, including 0, overwrites the
            // stored value.
            incoming.member_pay_flag?.also { member_pay_flag = it }
            // An empty list counts the same as null, so an incoming empty list never clears a
            // stored non-empty one.
            incoming.accounts?.takeIf { it.isNotEmpty() }?.also { accounts = it }
            incoming.duration_account?.takeIf { it.isNotEmpty() }?.also { duration_account = it }
            // Equities is replaced as a whole, not merged field by field, so a non-null object
            // whose fields are all null still overwrites.
            incoming.equities?.also { equities = it }
            incoming.acct_info?.takeIf { it.isNotEmpty() }?.also { acct_info = it }
            // UserBenefits is replaced as a whole on any non-null value, just like equities.
            incoming.userBenefits?.also { userBenefits = it }
        }
    }
}
