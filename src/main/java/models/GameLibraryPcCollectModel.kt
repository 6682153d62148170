/*
 * Wraps two optional lists of PC library games and converts them, item by item, either into the
 * library model or into a search list of Game.
 */
package models

/**
 * Pc游戏库收藏
 */
data class GameLibraryPcCollectModel(
    val acct_game_list: List<GameLibraryPcModel.Game>? = null,
    val game_list: List<GameLibraryPcModel.Game>? = null
) {
    /**
     * Pc游戏库收藏 -> 转换成 库使用的库模型
     */
    fun convertToGameUserModel(): MeGameModel {
        val old = acct_game_list?.map {
            it.convertToGameUserModel()
        }
        val new = game_list?.map {
            it.convertToGameUserModel()
        }
        // Null lists pass through as null rather than empty, with account games as the first
        // argument.
        return MeGameModel(old, new)
    }

    /**
    * Pc游戏库收藏 -> 转换成 搜索使用的游戏模型
    */
    fun convertToSearchGameModel(): List<Game>?{
        // Only game_list feeds the search result, and acct_game_list is ignored here.
        val list = game_list?.map {
            it.convertToGameLibraryModel()
        }
        return list
    }
}
