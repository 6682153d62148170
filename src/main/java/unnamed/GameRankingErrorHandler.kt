/*
 * Reports an error code and message to the optional ranking callback as a failed load with no
 * data.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameRankingListCallBack

internal class GameRankingErrorHandler(
    private val callback: OnLoadGameRankingListCallBack?
) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        callback?.let { it.loadGamesData(false, code, msg, null) }
    }
}
