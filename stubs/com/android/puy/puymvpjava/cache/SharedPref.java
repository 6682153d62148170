/* Stand-in for puymvpjava (private MVP library, not served by any registry): the same store under another name. */
package com.android.puy.puymvpjava.cache;

import android.content.Context;

public class SharedPref extends PreferenceCache {
    private static SharedPref instance;

    private SharedPref(Context context) {
        super(context, "puy_preference_cache");
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }
}
