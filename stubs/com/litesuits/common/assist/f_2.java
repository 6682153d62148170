// Stand-in for LiteCommon (not served by any registry): Network (obfuscated assist.f_2), the two
// checks the hotspot pages make: n(context) = a mobile (cellular) network is connected and usable;
// l(context) = mobile data is switched on (TelephonyManager.isDataEnabled, or the "mobile_data"
// setting where that cannot be read).
package com.litesuits.common.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class f_2 {

    private f_2() {
    }

    /** A cellular network is connected. */
    public static boolean n(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        return false;
    }

    /** Mobile data is switched on. */
    public static boolean l(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return tm.isDataEnabled();
            } catch (SecurityException ignored) {
                // fall back to the setting
            }
        }
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
    }
}
