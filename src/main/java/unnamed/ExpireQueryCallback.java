/*
 * Handles the reply to the game-expiry query for one session. A non-blank body is parsed to JSON
 * and stored on the session. It is then offered to a pre-front event hook, whose answer decides
 * whether to continue the expiry check, report failure or wait for an async callback. A missing
 * body or a request error reports a failure code through the session's companion with the
 * session's default game id and region.
 */
package unnamed;

import android.content.Context;

import com.jy.acc.sdk.R;
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean;
import com.jy.acc.sdk.utils.AccLogger;

import org.json.JSONObject;

import app.acc.domain.ReportKind;
import app.acc.domain.ResultCode;
import kotlin.text.StringsKt;

public final class ExpireQueryCallback implements ResponseHandler {
    public final AccSessionController session;
    public final AccountDetailHandler gameExpireFilter;

    public ExpireQueryCallback(AccountDetailHandler gameExpireFilter, AccSessionController session) {
        this.session = session;
        this.gameExpireFilter = gameExpireFilter;
    }

    @Override
    public final void onResponse(String data) {
        String defaultAppId;
        // Stays null for a null or blank body, and also when parsing throws; both cases take the
        // "data null" branch below.
        JSONObject json = null;
        if (data != null && !StringsKt.isBlank(data)) {
            try {
                json = new JSONObject(data);
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                e.printStackTrace();
            }
        }
        // Overwritten on every response, so a failed parse clears any JSON left from an earlier
        // reply.
        this.session.extraJson = json;
        if (this.session.extraJson != null) {
            JSONObject httpJson = this.session.extraJson;
            AccSessionController accSessionController = this.session;
            // The hook gets the JSON as a string plus a failure handler for later async use; a
            // null result means no hook intervened.
            JyAccPreFrontFailureBean preFrontInfo = accSessionController.dispatchEvent(ReportKind.AccDetailInfo, String.valueOf(httpJson), new PreFrontFailureHandler(this.gameExpireFilter, this.session));
            if (preFrontInfo == null) {
                // No intervention, so the expiry check proceeds directly on the session.
                this.gameExpireFilter.checkAccountExpiry(this.session);
                return;
            }
            // Codes above the async-continue value count as failures. Codes at or below it leave
            // the flow waiting for the async callback, which only logs here.
            if (preFrontInfo.getEventCode() > ResultCode.AccAsyncContinueCallback.getValue()) {
                AccSessionController accSessionController2 = this.session;
                int eventCode = preFrontInfo.getEventCode();
                String eventMsg = preFrontInfo.getEventMsg();
                // A blank event message falls back to a localized string, which is null when the
                // session has no application context.
                if (eventMsg == null || StringsKt.isBlank(eventMsg)) {
                    Context context = this.session.application;
                    defaultAppId = context != null ? context.getString(R.string.msg_game_expire_not_passed) : null;
                } else {
                    defaultAppId = preFrontInfo.getEventMsg();
                }
                AccSessionController.Companion.callWithDefaults(accSessionController2, eventCode, defaultAppId, this.session.defaultGameId, this.session.defaultRegion, null);
            } else {
                // Creates the shared logger lazily; this check is not synchronized.
                if (AccLogger.instance == null) {
                    AccLogger.instance = new AccLogger();
                }
                AccLogger accLogManager = AccLogger.instance;
                accLogManager.writeLog(LogMessageBuilder.startLogMessage(accLogManager, "=========>JyAccExtra.AccDetailInfo返回Code为").append(preFrontInfo.getEventCode()).append("，请在异步回调asyncCallback处理，否则加速卡住").toString(), false);
            }
        } else {
            // An empty or unparsable body is reported as GameExpireDataNull.
            AccSessionController accSessionController3 = this.session;
            int value = ResultCode.GameExpireDataNull.getValue();
            Context context2 = this.session.application;
            AccSessionController.Companion.callWithDefaults(accSessionController3, value, context2 != null ? context2.getString(R.string.msg_game_expire_null) : null, this.session.defaultGameId, this.session.defaultRegion, null);
        }
    }

    @Override
    public final boolean onError(int callId, int statusCode, String error) {
        if (AccLogger.instance == null) {
            AccLogger.instance = new AccLogger();
        }
        AccLogger accLogManager = AccLogger.instance;
        accLogManager.writeLog(ErrorLogMessageBuilder.formatLog(accLogManager, "=====load====expire====err=>(", statusCode, ')', error), false);
        // If the session's boolean callback handles the error it returns true, and the generic
        // GameExpireDataFail report is skipped.
        if (this.session.invokeBoolCallback(statusCode, error)) {
            return false;
        }
        AccSessionController accSessionController = this.session;
        int value = ResultCode.GameExpireDataFail.getValue();
        Context context = this.session.application;
        AccSessionController.Companion.callWithDefaults(accSessionController, value, context != null ? context.getString(R.string.msg_game_expire_fail) : null, this.session.defaultGameId, this.session.defaultRegion, null);
        // Returns false on both paths.
        return false;
    }
}
