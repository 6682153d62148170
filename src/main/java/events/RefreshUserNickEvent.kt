package events

/**
 * 刷新玩家昵称
 */
data class RefreshUserNickEvent(val nickName: String)
