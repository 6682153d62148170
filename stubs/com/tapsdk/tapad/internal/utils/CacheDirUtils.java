/* Stand-in for the TapAd SDK (ads host, cannot run here): the ad video cache directory. */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;

import com.tapsdk.tapad.AppContext;

import java.io.File;

public class CacheDirUtils {
    /** Directory for the given cached file; null while no context is known. */
    public static File getCacheDir(String fileName) {
        Context context = AppContext.context;
        if (context == null) {
            return null;
        }
        return new File(context.getCacheDir(), "tapad_video");
    }
}
