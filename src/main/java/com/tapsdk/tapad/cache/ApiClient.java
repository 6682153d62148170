/*
 * Provides a lazily created shared instance through a holder class, plus a class-wide key-value
 * store backed by preferences storage on the app context.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.AppContext;
import com.tapsdk.tapad.internal.storage.PrefsStorage;

import org.json.JSONObject;

import store.KeyValueStore;

public class ApiClient {
    static KeyValueStore requester = new PrefsStorage(AppContext.context);

    public void post(int type, JSONObject jo) {

    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static class InstanceHolder {
        static ApiClient INSTANCE = new ApiClient();
    }
}
