package events

import models.UserMemberV2Model

/**
 * 刷新用户状态
 */
data class RefreshUserStatusEvent(val userMemberModel: UserMemberV2Model.MemberBean?)
