package models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 我的游戏数据模型
 *
 * @property user_acct_list 用户账户列表
 * @property user_game_list 用户游戏列表
 */
@StabilityInferred(parameters = 0)
data class MeGameModel(

    val user_acct_list: List<UserGame>? = null,
    val user_game_list: List<UserGame>? = null,
)
