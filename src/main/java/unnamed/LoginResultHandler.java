/*
 * Handles a login response by parsing it as JSON. When login_credential is present and not blank,
 * it stores that value, plus uid and username if given, on the session controller's user info,
 * updates the login token, and invokes the callback with TRUE and the JSON. Every other outcome,
 * including a parse failure or a request error, updates the token with null and invokes the
 * callback with FALSE and a message. The controller is fetched from the pipeline's lazy holder at
 * each use.
 */
package unnamed;

import com.jy.acc.sdk.bean.JyAccUserInfoBean;

import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

public final class LoginResultHandler implements ResponseHandler {
    public final AccPipeline presenter;
    public final Function3 callback;

    public LoginResultHandler(AccPipeline pipeline, Function3 callFun) {
        this.presenter = pipeline;
        this.callback = callFun;
    }

    @Override // unnamed.ResponseHandler
    public void onResponse(String response) {
        JSONObject jsonObject = null;
        // Only a non-null response that isBlank rejects is parsed; a parse error falls to the failure
        // path.
        if (!(response == null || kotlin.text.StringsKt.isBlank(response))) {
            try {
                jsonObject = new JSONObject(response);
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                e.printStackTrace();
            }
        }
        if (jsonObject != null && jsonObject.has("login_credential")) {
            String credential = jsonObject.optString("login_credential");
            if (!(credential == null || kotlin.text.StringsKt.isBlank(credential))) {
                // userInfo is changed in place, so the token update below reads back the
                // credential just set here.
                JyAccUserInfoBean.JyAccUserInfoEntity userInfo = ((AccSessionController) this.presenter.controllerLazy.getValue()).userInfo;
                userInfo.setLogin_credential(credential);
                // uid and username are set only when present; when absent, the values already on
                // userInfo remain.
                if (jsonObject.has("uid")) {
                    userInfo.setUid(jsonObject.optString("uid"));
                }
                if (jsonObject.has("username")) {
                    userInfo.setMember_name(jsonObject.optString("username"));
                }
                ((AccSessionController) this.presenter.controllerLazy.getValue()).updateLoginToken(((AccSessionController) this.presenter.controllerLazy.getValue()).userInfo.getLogin_credential());
                Function3 function = this.callback;
                if (function != null) {
                    function.invoke(Boolean.TRUE, null, jsonObject);
                    return;
                }
                return;
            }
        }
        ((AccSessionController) this.presenter.controllerLazy.getValue()).updateLoginToken(null);
        // Reached for a blank or unparsable response and for JSON lacking a non-blank
        // login_credential.
        Function3 function = this.callback;
        if (function != null) {
            function.invoke(Boolean.FALSE, "user login_credential is empty", null);
        }
    }

    @Override // unnamed.ResponseHandler
    public boolean onError(int type, int code, String message) {
        ((AccSessionController) this.presenter.controllerLazy.getValue()).updateLoginToken(null);
        Function3 function = this.callback;
        if (function != null) {
            function.invoke(Boolean.FALSE, "(" + code + ")" + message, null);
        }
        // Returns false in every case, after the failure callback.
        return false;
    }
}
