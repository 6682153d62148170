/*
 * Handles the ranking-list reply: parses the JSON into an inline response, converts it to the
 * standard bean and reports the outcome to the optional listener. A non-empty top list is reported
 * as success with code 0 and the bean; anything else from a reply is reported as code 6002, and a
 * request error as code 6001 carrying the status code and message.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccRankingListBean;
import com.jy.acc.sdk.listener.OnLoadGameRankingListCallBack;

import java.util.Collection;

public final class GameRankingListCallback implements ResponseHandler {
    /**
     * May be null; every report checks it before calling.
     */
    public final OnLoadGameRankingListCallBack callback;

    public GameRankingListCallback(OnLoadGameRankingListCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        JyAccRankingListBean.InlineResponse inlineResponse = (JyAccRankingListBean.InlineResponse) JsonUtils.fromJson(response,
                JyAccRankingListBean.InlineResponse.class, null);
        JyAccRankingListBean bean;
        if (inlineResponse != null) {
            bean = inlineResponse.toStandard();
        } else {
            bean = null;
        }
        Collection topList;
        if (bean != null) {
            topList = bean.getTop_list();
        } else {
            topList = null;
        }
        // A null parse result, a null conversion, a null list and an empty list all fall through
        // to the same 6002 failure.
        if (topList != null && !topList.isEmpty()) {
            OnLoadGameRankingListCallBack callback = this.callback;
            if (callback != null) {
                callback.loadGamesData(true, 0, "OK", bean);
            }
            return;
        }
        OnLoadGameRankingListCallBack callback = this.callback;
        if (callback != null) {
            callback.loadGamesData(false, 6002, "getGameRankingList is empty", null);
        }
    }

    @Override
    public final boolean onError(int errorCode, int statusCode, String errorMsg) {
        OnLoadGameRankingListCallBack callback = this.callback;
        if (callback != null) {
            callback.loadGamesData(false, 6001, "getGameRankingList err=>(" + statusCode + ")" + errorMsg, null);
        }
        return false;
    }
}
