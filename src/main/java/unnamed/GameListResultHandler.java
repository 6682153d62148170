/*
 * Turns the game-list HTTP reply into a callback result. The body is parsed into a detail-list
 * bean and converted to a game list. A null or empty list reports code 8002, and a request error
 * reports 8001 with the status and error text. Every path tolerates a null callback, and onError
 * always returns false.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccGameDetailListBean;
import com.jy.acc.sdk.bean.JyAccGameInfoBean;
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack;

import java.util.List;

public final class GameListResultHandler implements ResponseHandler {
    public final OnLoadGameListDataCallBack callback;

    public GameListResultHandler(OnLoadGameListDataCallBack gameListDataCallBack) {
        this.callback = gameListDataCallBack;
    }

    @Override
    public final void onResponse(String body) {
        JyAccGameDetailListBean detailListResp = (JyAccGameDetailListBean) JsonUtils.fromJson(body, JyAccGameDetailListBean.class, null);
        // A body that fails to parse into the bean gives null here, which ends in the empty-list
        // report.
        List<JyAccGameInfoBean> gameList = detailListResp != null ? detailListResp.convertDetailGameToQyGame() : null;
        // An empty list is treated as a failure, the same as a null one.
        if (gameList == null || gameList.isEmpty()) {
            OnLoadGameListDataCallBack onLoadGameListDataCallBack = this.callback;
            if (onLoadGameListDataCallBack != null) {
                onLoadGameListDataCallBack.loadGameListData(false, 8002, "getGameInfoList is empty", null);
                return;
            }
            return;
        }
        OnLoadGameListDataCallBack onLoadGameListDataCallBack = this.callback;
        if (onLoadGameListDataCallBack != null) {
            onLoadGameListDataCallBack.loadGameListData(true, 0, "OK", gameList);
        }
    }

    @Override
    public final boolean onError(int callId, int statusCode, String error) {
        OnLoadGameListDataCallBack onLoadGameListDataCallBack = this.callback;
        if (onLoadGameListDataCallBack != null) {
            // The message text is built as "getGameInfoList err=>(" + status + ")" + error; for
            // example, status 500 gives "...err=>(500)" followed by the error.
            onLoadGameListDataCallBack.loadGameListData(false, 8001, "getGameInfoList err=>(" + statusCode + ")" + error, null);
            return false;
        }
        return false;
    }
}
