/* Stand-in for the TapAd SDK (ads host, cannot run here): device facts read from the Android APIs. */
package com.tapsdk.tapad.internal.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {
    public static List<ResolveInfo> queryLauncherActivities(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        return context.getPackageManager().getInstalledPackages(0);
    }

    /** Answers with the last known fix of any enabled provider, or fails when none is allowed or known. */
    public static void requestLocation(Context context, Callback<Location> callback) {
        try {
            if (context == null
                    || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                callback.onFail(new SecurityException("location permission not granted"));
                return;
            }
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            if (lm != null) {
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
            if (best != null) {
                callback.onSuccess(best);
            } else {
                callback.onFail(new IllegalStateException("no location known"));
            }
        } catch (Exception e) {
            callback.onFail(e);
        }
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName != null ? pi.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        if (context == null) {
            return new int[]{0, 0};
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Apps may not read the IMEI on current Android versions. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getAndroidId(Context context, TapAdConfig config) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isTablet(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static long getPhysicalMemoryBytes() {
        Context context = com.tapsdk.tapad.AppContext.context;
        if (context == null) {
            return 0L;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    public static long getDiskSizeBytes() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0L;
        }
    }
}
