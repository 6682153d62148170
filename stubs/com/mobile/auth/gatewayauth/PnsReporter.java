/* Stand-in for the Aliyun number-authentication (one-click login) SDK (host, cannot run here): the SDK's log switch. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
