/*
 * Maps the two optional mobile game lists into a MeGameModel or a search result, converting each
 * game.
 */
package models

data class GameLibraryMobileCollectModel(
    val acct_game_list: List<GameLibraryMobileModel.Game>?=null,
    val game_list: List<GameLibraryMobileModel.Game>?=null,
){
    /**
     * A null list is passed to MeGameModel as null, and is never replaced by an empty list.
     */
    fun convertToGameUserModel(): MeGameModel {
        return MeGameModel(
            acct_game_list?.map { it.convertToGameUserModel() },
            game_list?.map { it.convertToGameUserModel() }
        )
    }

    fun convertToSearchGameModel(): List<Game>? =
        game_list?.map { it.convertToGameLibraryModel() }
}
