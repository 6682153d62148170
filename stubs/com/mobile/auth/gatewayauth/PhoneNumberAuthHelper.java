/* Stand-in for the Aliyun number-authentication (one-click login) SDK (host, cannot run here): no carrier gateway is reachable here, so the
 * environment check and every token request answer onTokenFailed (code 600024, "not available"), on
 * the main thread; the app then stays on SMS login. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final String CODE_ENV_CHECK_FAIL = "600024";
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private String authSDKInfo;
    private boolean useDayLight;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
        this.useDayLight = useDayLight;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void checkEnvAvailable(int type) {
        fail("one-click login not available");
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        fail("one-click login not available");
    }

    public void quitLoginPage() {
    }

    private void fail(String msg) {
        final TokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        String json;
        try {
            json = new JSONObject().put("code", CODE_ENV_CHECK_FAIL).put("msg", msg).toString();
        } catch (JSONException e) {
            json = "{}";
        }
        final String ret = json;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }
}
