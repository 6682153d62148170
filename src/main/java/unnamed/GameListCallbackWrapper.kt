/*
 * Adapts an optional game-list listener into an error callback that always reports failure with
 * the given code and message and no list.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack

internal class GameListCallbackWrapper(val callback: OnLoadGameListDataCallBack?) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        callback?.loadGameListData(
            isSuccess = false,
            errCode = code,
            errMsg = msg,
            gameList = null
        )
    }
}
