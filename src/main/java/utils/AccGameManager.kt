package utils

import com.orhanobut.hawk.Hawk

/**
 * Remembers the games acceleration has been started for, across launches, so a later start of the
 * same game can be told apart from the first one.
 */
class AccGameManager private constructor() {

    companion object {
        private const val ACC_GAME_IDS_KEY = "ACC_STARTED_GAME_IDS"

        val instance: AccGameManager by lazy { AccGameManager() }
    }

    fun isAccGameExists(gameId: Int?): Boolean {
        if (gameId == null) return false
        return Hawk.get(ACC_GAME_IDS_KEY, HashSet<Int>()).contains(gameId)
    }

    fun markAccGame(gameId: Int?) {
        if (gameId == null) return
        val gameIds: HashSet<Int> = Hawk.get(ACC_GAME_IDS_KEY, HashSet())
        if (gameIds.add(gameId)) {
            Hawk.put(ACC_GAME_IDS_KEY, gameIds)
        }
    }
}
