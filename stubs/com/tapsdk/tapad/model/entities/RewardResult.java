/* Stand-in for the TapAd SDK (ads host, cannot run here): a response body; none of its fields are read. */
package com.tapsdk.tapad.model.entities;

public class RewardResult {
}
