/*
 * Adapts a game-list report listener to a (code, message) function, always passing false as the
 * first argument.
 */
package unnamed

import com.jy.acc.sdk.listener.OnJyReportGameListCallBack

class GameListReportCallback(private val callback: OnJyReportGameListCallBack?) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        callback?.reportGamesData(false, code, msg)
    }
}
