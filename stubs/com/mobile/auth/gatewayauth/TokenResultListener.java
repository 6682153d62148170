/* Stand-in for the Aliyun number-authentication (one-click login) SDK (host, cannot run here): token results. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
