/*
 * Stores one UninstalledAdInfo in preferences under a single key. save serializes it with
 * ParcelSerializer and Base64-encodes the bytes, and load reverses both steps.
 */
package com.tapsdk.tapad.cache;

import android.util.Base64;

import com.tapsdk.tapad.AppContext;
import com.tapsdk.tapad.internal.storage.PrefsStorage;
import com.tapsdk.tapad.internal.tracker.experiment.parcel.ParcelSerializer;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import store.KeyValueStore;

public class UninstalledAdStore {
    private static final KeyValueStore storage = new PrefsStorage(AppContext.context);

    private static final String KEY = "uninstalled_ad_info";

    public static void clear() {
        // The literal equals KEY, so clear, save and getStoredJson all address the same entry.
        storage.remove("uninstalled_ad_info");
    }

    public static void save(UninstalledAdInfo ai) {
        storage.put(KEY, Base64.encodeToString(ParcelSerializer.serialize(ai), Base64.DEFAULT));
    }

    public static String getStoredJson() {
        // The stored value is Base64 text of parcel bytes written by save, not JSON.
        return storage.get("uninstalled_ad_info");
    }

    public static UninstalledAdInfo load() {
        String v = getStoredJson();
        // Nothing stored gives null.
        if(v == null || v.length()<=0)
            return null;

        UninstalledAdInfo ai = null;
        try {
            ai = ParcelSerializer.deserialize(Base64.decode(v, Base64.DEFAULT),UninstalledAdInfo.CREATOR);
        } catch (Throwable e) {
        }
        return ai;
    }
}
