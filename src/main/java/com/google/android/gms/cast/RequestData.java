/*
 * Contract for request data: a long via h and optional custom JSON.
 */
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import org.json.JSONObject;

public interface RequestData {
    @KeepForSdk
    long h();

    @Nullable
    JSONObject getCustomData();
}
