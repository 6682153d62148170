/*
 * Turns an error code and message into a failed loadGameListData call with null data.
 */
package unnamed

import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack

class GameListErrorCallback(private val callback: OnLoadGameListDataCallBack?) : (Int, String) -> Unit {
    override fun invoke(errCode: Int, errMsg: String) {
        callback?.loadGameListData(false, errCode, errMsg, null)
    }
}
