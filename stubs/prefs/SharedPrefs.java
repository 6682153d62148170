/* Stand-in for the TapAd SDK (ads host, cannot run here): named SharedPreferences used by the copied
 * TapAd OaidManager (its package was shortened to "prefs" in the copy). */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static volatile Context appContext;
    private final SharedPreferences prefs;

    private SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Null while init has not been given a context. */
    public static SharedPrefs getInstance(String name) {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        return new SharedPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
