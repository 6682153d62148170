package models

/**
 * 游戏模式model，带选中状态
 */
data class GameModeModel (
    var select: Boolean = false,
    val name: String,
    val id: Int
)
