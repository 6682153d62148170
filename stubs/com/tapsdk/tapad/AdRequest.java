/* Stand-in for the TapAd SDK (ads host, cannot run here): an ad request; the fields the reward check reads. */
package com.tapsdk.tapad;

public class AdRequest {
    public String userId;
    public String extra1;
}
