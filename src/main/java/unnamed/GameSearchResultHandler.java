/*
 * Turns a game-search response into one callback call. The JSON is parsed into a detail-list bean
 * and converted to game info beans, and a non-empty list is reported as success with code 0 and
 * "OK". A missing bean or an empty list is reported as 7002, and a request error as 7001 with its
 * code and message. With a null callback, nothing is reported.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccGameDetailListBean;
import com.jy.acc.sdk.bean.JyAccGameInfoBean;
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack;

import java.util.List;

public final class GameSearchResultHandler implements ResponseHandler {
    public final OnLoadGameListDataCallBack callback;

    public GameSearchResultHandler(OnLoadGameListDataCallBack callBack) {
        this.callback = callBack;
    }

    @Override // unnamed.ResponseHandler
    public void onResponse(String response) {
        List<JyAccGameInfoBean> list;
        JyAccGameDetailListBean bean = (JyAccGameDetailListBean) JsonUtils.fromJson(response, JyAccGameDetailListBean.class, null);
        // A null bean leaves list null, so the response takes the 7002 "searchGame is empty" path.
        if (bean != null) {
            list = bean.convertDetailGameToQyGame();
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            OnLoadGameListDataCallBack listener = this.callback;
            if (listener != null) {
                listener.loadGameListData(true, 0, "OK", list);
                return;
            }
            return;
        }
        OnLoadGameListDataCallBack listener = this.callback;
        if (listener != null) {
            listener.loadGameListData(false, 7002, "searchGame is empty", null);
        }
    }

    @Override // unnamed.ResponseHandler
    public boolean onError(int type, int code, String message) {
        OnLoadGameListDataCallBack listener = this.callback;
        if (listener != null) {
            listener.loadGameListData(false, 7001, "searchGame err=>(" + code + ")" + message, null);
        }
        // Returns false in every case, after the failure has been passed to the callback.
        return false;
    }
}
