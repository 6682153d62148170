package models

// 游戏模式排序 model
data class GameModeOrder(
        val mode_name: String, // 模式名称
        val mode_order: Int // 排序Order
)
