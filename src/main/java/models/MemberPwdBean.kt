/*
 * Carries member account fields. All are nullable but have no defaults, so every constructor call
 * must pass each one.
 */
package models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MemberPwdBean(
    val crypto_pwd: String?,
    val email: String?,
    val member_name: String?,
    val mobile: String?,
    val uid: String?,
    val user_type: Int?
)
