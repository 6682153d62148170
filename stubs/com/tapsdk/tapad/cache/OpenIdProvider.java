/* Stand-in for the TapAd SDK (ads host, cannot run here): the TapTap open id of the signed-in
 * player. There is no TapTap sign-in here, so there is no open id (""). */
package com.tapsdk.tapad.cache;

public class OpenIdProvider {
    private static final OpenIdProvider INSTANCE = new OpenIdProvider();

    public static OpenIdProvider getInstance() {
        return INSTANCE;
    }

    public String getOpenId() {
        return "";
    }
}
