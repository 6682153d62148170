/*
 * Turns a user-info response into a user entity for the callback. The body is parsed as JSON. When
 * its data object has both auth_account and auth_password, an entity is filled from that object
 * and passed on. Blank or unparsable bodies, missing fields and request errors all pass null
 * instead.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccUserInfoBean;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class UserCenterInfoCallback implements ResponseHandler {
    public final Function1 callback;
    public final String defaultAccount;

    public UserCenterInfoCallback(Function1 function1, String str) {
        this.callback = function1;
        this.defaultAccount = str;
    }

    @Override
    public final void onResponse(String s) {
        JSONObject responseJson;
        if (s == null || StringsKt.isBlank(s)) {
            responseJson = null;
        } else {
            try {
                responseJson = new JSONObject(s);
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                e.printStackTrace();
                responseJson = null;
            }
        }
        JSONObject data = responseJson != null ? responseJson.optJSONObject("data") : null;
        if (data != null && data.has("auth_account") && data.has("auth_password")) {
            Function1 function1 = this.callback;
            // The entity starts from the string given at construction as its fifth argument, with
            // every other argument null.
            JyAccUserInfoBean.JyAccUserInfoEntity entity = new JyAccUserInfoBean.JyAccUserInfoEntity(null, null, null, null, this.defaultAccount, null, null, null, null, null, null, null, null);
            entity.setUid(data.optString("uid"));
            entity.setMember_pwd(data.optString("auth_password"));
            String phone = data.optString("phone");
            // Falls back to seller_phone when phone is blank; optString returns an empty string
            // for absent keys, so a missing phone counts as blank too.
            entity.setMobile(StringsKt.isBlank(phone) ? data.optString("seller_phone") : phone);
            String name = data.optString("auth_account");
            // The name falls back to seller, then to nickname, each used only when the previous
            // value is blank.
            if (StringsKt.isBlank(name)) {
                name = data.optString("seller");
            }
            if (StringsKt.isBlank(name)) {
                name = data.optString("nickname");
            }
            entity.setMember_name(name);
            function1.invoke(entity);
            return;
        }
        this.callback.invoke(null);
    }

    @Override
    public final boolean onError(int i, int i2, String s) {
        this.callback.invoke(null);
        return false;
    }
}
