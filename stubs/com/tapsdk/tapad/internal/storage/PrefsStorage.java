/* Stand-in for the TapAd SDK (ads host, cannot run here): a key-value store in SharedPreferences
 * (in memory while no context is known). */
package com.tapsdk.tapad.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

import store.KeyValueStore;

public class PrefsStorage implements KeyValueStore {
    private static final String PREFS_NAME = "tapad_storage";
    private final SharedPreferences prefs;
    private final ConcurrentHashMap<String, String> memory = new ConcurrentHashMap<>();

    public PrefsStorage(Context context) {
        prefs = context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    @Override
    public String get(String key) {
        return prefs != null ? prefs.getString(key, null) : memory.get(key);
    }

    @Override
    public void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else if (value == null) {
            memory.remove(key);
        } else {
            memory.put(key, value);
        }
    }

    @Override
    public void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        } else {
            memory.remove(key);
        }
    }
}
