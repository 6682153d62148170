/* Stand-in for the TapAd SDK (ads host, cannot run here): one user action reported by UserActionReporter. */
package com.tapsdk.tapad;

public class UserAction {
    public int actionType;
    public long actionTime;
    public long amount;
    public int winStatus;
}
