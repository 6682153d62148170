/*
 * Holds a game's id, account permission, optional area and a mutable list of mode order entries.
 */
package models

data class GameDetailModeData(
    val game_acct_permission:Int,
    val game_id:Int,
    var game_mode_order:ArrayList<GameModeOrder>,
    val game_area:String?
)
