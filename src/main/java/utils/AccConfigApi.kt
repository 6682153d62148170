package utils

/**
 * API paths of the acceleration config requests (the game library and a PC game's MOD tools).
 */
enum class AccConfigApi(val pathValue: String) {
    // POST with game_platform, and optionally game_id and console_game_support_modes.
    GET_GAME_LIBRARY("/api/cbs_assist_ljb/v1/game_library"),

    // {game_id} is replaced by the game's id.
    GET_MOD_LIST("/api/common_bll/v1/pc/games/{game_id}/fix_tool"),
}
