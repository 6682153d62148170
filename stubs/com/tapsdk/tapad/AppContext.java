/* Stand-in for the TapAd SDK (ads host, cannot run here): holds the application context the copied TapAd code reads. */
package com.tapsdk.tapad;

import android.content.Context;

public class AppContext {
    /** Set by the host app when it initialises ads (see com.qiyou.adlib.TapAdHelper.init). */
    public static volatile Context context;
}
