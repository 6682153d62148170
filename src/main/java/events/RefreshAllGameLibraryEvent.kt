package events

import models.UserGame

/**
 * 刷新全部游戏
 */
data class RefreshAllGameLibraryEvent(
    val userGameList: MutableList<UserGame>? = null
)
