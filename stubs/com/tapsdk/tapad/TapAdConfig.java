/* Stand-in for the TapAd SDK (ads host, cannot run here): the media configuration the copied request builders read. */
package com.tapsdk.tapad;

public class TapAdConfig {
    public long mMediaId;
    public String gameChannel;
    public TapAdCustomController mCustomController = new TapAdCustomController();
}
