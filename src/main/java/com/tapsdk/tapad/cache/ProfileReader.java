/*
 * Reads the current profile as JSON by reflection on a class loaded by name, so the code builds
 * and runs without that class present; any Throwable is logged and the result is an empty string.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.lang.reflect.Method;

class ProfileReader {
    public static String getProfileJson() {
        String profileJson = "";
        try {
            Class<?> profileClass = Class.forName("com.taptap.sdk.Profile");
            Method getCurrentProfileMethod = profileClass.getDeclaredMethod("getCurrentProfile");
            getCurrentProfileMethod.setAccessible(true);

            // The object returned by getCurrentProfile is the receiver for the toJsonString call
            // below.
            Object profile = getCurrentProfileMethod.invoke(null);
            Method toJsonStringMethod = profileClass.getDeclaredMethod("toJsonString");
            toJsonStringMethod.setAccessible(true);
            profileJson = (String) toJsonStringMethod.invoke(profile);
        } catch (Throwable e) {
            TapADLogger.e(e.getMessage());
        }
        return profileJson;
    }
}
