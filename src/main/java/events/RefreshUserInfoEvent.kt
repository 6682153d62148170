/*
 * Carries a nullable UserInfoModel, so an event can be sent with no user data.
 */
package events

import models.UserInfoModel

data class RefreshUserInfoEvent(
    val userInfoModel: UserInfoModel?,
)
