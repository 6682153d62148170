/*
 * Keeps the last device location returned by an asynchronous request, how long that request took,
 * and a fallback location supplied by the caller. startLocating allows one pending request at a
 * time, and the callback stores the result and clears the flag so a later call can request again.
 * getLocationAndDuration prefers the located value over the fallback.
 */
package com.tapsdk.tapad.cache;

import android.location.Location;
import android.util.Pair;

import com.tapsdk.tapad.AppContext;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.internal.Callback;
import com.tapsdk.tapad.internal.utils.DeviceUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;

public class LocationManager {
    private LocationManager() {

    }

    public static LocationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private volatile boolean locating = false;
    private long locateStartTime = -1l;
    private long locateDuration = 0;

    private TapAdLocation location = null;
    private TapAdLocation fallbackLocation = null;

    public Pair<TapAdLocation, Long> getLocationAndDuration() {

        // Duration is 0 before any location arrives and after setFallbackLocation; otherwise it is
        // the milliseconds the last successful request took.
        return Pair.create(location!=null ? location:fallbackLocation, locateDuration);
    }

    public void setFallbackLocation(TapAdLocation location)
    {
        this.fallbackLocation = location;
        this.locateDuration = 0;
    }

    public void startLocating() {
        synchronized (LocationManager.class) {
            // Skips the call while a request is pending; only the callback clears the flag.
            if(locating)
                return;

            this.locating = true;
            locateStartTime = System.currentTimeMillis();
            TapADLogger.d("start getLocation");
            DeviceUtils.requestLocation(AppContext.context,new Callback<Location>() {

                @Override
                public void onSuccess(Location location) {
                    TapADLogger.d("getLocation onSuccess:" + location);
                    LocationManager.this.location = new TapAdLocation(location.getLatitude(), location.getLongitude(),location.getAccuracy());
                    locating = false;
                    // Example: a request started at 10000 ms and answered at 10350 ms gives a
                    // duration of 350.
                    locateDuration = System.currentTimeMillis() - locateStartTime;
                    locateStartTime = -1L;
                }

                @Override
                public void onFail(Exception reason) {
                    TapADLogger.d("getLocation fail:" + (reason != null ? reason.getMessage() : ""));
                    locating = false;
                    // A failure keeps any previous location and duration.
                    locateStartTime = -1;
                }
            });
        }
    }

    static class InstanceHolder {
        public static LocationManager INSTANCE = new LocationManager();
    }
}
