package unnamed

import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack

/**
 * Reports a failed game list load to the callback.
 */
internal class GameListErrorForwarder(private val callback: OnLoadGameListDataCallBack?) : (Int, String) -> Unit {
    override fun invoke(
        errorCode: Int,
        errorMessage: String,
    ) {
        // Does nothing when callback is null; failures carry null data.
        callback?.loadGameListData(false, errorCode, errorMessage, null)
    }
}
