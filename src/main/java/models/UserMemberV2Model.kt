/*
 * Nested data classes holding one member, its server time and its status; each account may hold
 * child accounts of the same type.
 */
package models

data class UserMemberV2Model(
    val member: MemberBean?,
    val server_at: Int?,
    val status: Int?
) {

    data class MemberBean(
        val accounts: List<AccountBean>?,
        val email: String?,
        val login_credential: String?,
        val member_id: String?,
        val member_name: String?,
        val mobile: String?,
        val user_type: Int?
    ) {
        /**
         * The first four fields default to null and may be omitted; amount alone is var, so it can
         * change after construction.
         */
        data class AccountBean(
            val account_status: String? = null,
            val account_type: String? = null,
            val duration_type: String? = null,
            var amount: Long? = null,
            val account_name: String?,
            val child_accounts: List<AccountBean>?
        ) {}
    }

    enum class AccountType {
        TRIAL_USER, PC_USER, PC_TIMING, SPECIAL_MONTH
    }
}
