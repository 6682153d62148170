/*
 * Passes a code and message to loadGameListData with false and null data, and does nothing when
 * the callback is null.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack

class GameListCallbackAdapter(private val callback: OnLoadGameListDataCallBack?) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        callback?.loadGameListData(false, code, msg, null)
    }
}
