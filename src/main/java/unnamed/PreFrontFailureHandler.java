package unnamed;

import android.content.Context;

import com.jy.acc.sdk.R;
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean;

import app.acc.domain.ResultCode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Async answer of the AccDetailInfo hook, a JSON of JyAccPreFrontFailureBean: the continue code
 * runs the expiry check again, any other code ends the start with the hook's message, or the
 * localised default when that is blank. An unparsable answer is ignored.
 */
public final class PreFrontFailureHandler implements Function1<String, Unit> {
    public final AccountDetailHandler gameExpireFilter;
    public final AccSessionController session;

    public PreFrontFailureHandler(AccountDetailHandler gameExpireFilter, AccSessionController session) {
        this.gameExpireFilter = gameExpireFilter;
        this.session = session;
    }

    @Override
    public Unit invoke(String json) {
        JyAccPreFrontFailureBean bean = JsonUtils.fromJson(json, JyAccPreFrontFailureBean.class, null);
        if (bean == null) {
            return Unit.INSTANCE;
        }
        if (ResultCode.AccAsyncContinueCallback.getValue() == bean.getEventCode()) {
            this.gameExpireFilter.checkAccountExpiry(this.session);
            return Unit.INSTANCE;
        }
        String eventMsg = bean.getEventMsg();
        String msg;
        if (eventMsg == null || StringsKt.isBlank(eventMsg)) {
            Context context = this.session.application;
            msg = context != null ? context.getString(R.string.msg_game_expire_not_passed) : null;
        } else {
            msg = eventMsg;
        }
        AccSessionController.Companion.callWithDefaults(this.session, bean.getEventCode(), msg, this.session.defaultGameId, this.session.defaultRegion, null);
        return Unit.INSTANCE;
    }
}
