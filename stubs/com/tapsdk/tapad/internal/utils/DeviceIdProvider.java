/* Stand-in for the TapAd SDK (ads host, cannot run here): a random device id kept in preferences. */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tapsdk.tapad.AppContext;

import java.util.UUID;

public class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    private volatile String deviceId;

    private DeviceIdProvider() {
    }

    public synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = AppContext.context;
        SharedPreferences prefs = context != null
                ? context.getSharedPreferences("tapad_device", Context.MODE_PRIVATE) : null;
        String id = prefs != null ? prefs.getString("device_id", null) : null;
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            if (prefs != null) {
                prefs.edit().putString("device_id", id).apply();
            }
        }
        deviceId = id;
        return id;
    }
}
