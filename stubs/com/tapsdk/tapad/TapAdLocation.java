/* Stand-in for the TapAd SDK (ads host, cannot run here): a location fix (latitude, longitude, accuracy in metres). */
package com.tapsdk.tapad;

public class TapAdLocation {
    public final double latitude;
    public final double longitude;
    public final float accuracy;

    public TapAdLocation(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
