/* Stand-in for the TapAd SDK (ads host, cannot run here): the privacy switches of TapAdConfig; by default no phone-state access. */
package com.tapsdk.tapad;

public class TapAdCustomController {
    public boolean isCanUsePhoneState() {
        return false;
    }

    /** The developer-supplied IMEI; none here. */
    public String getDevImei() {
        return "";
    }
}
