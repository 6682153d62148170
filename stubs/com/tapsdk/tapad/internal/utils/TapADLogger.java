/* Stand-in for the TapAd SDK (ads host, cannot run here): the SDK's logger (android.util.Log). */
package com.tapsdk.tapad.internal.utils;

import android.util.Log;

public class TapADLogger {
    private static final String TAG = "TapAD";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
