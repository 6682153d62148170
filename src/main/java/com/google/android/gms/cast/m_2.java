package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import apiannotation.PublicApi;

import org.json.JSONObject;

/**
 * Implementations may return null from getCustomData.
 */
public interface m_2 {
    @PublicApi
    long h();

    @Nullable
    JSONObject getCustomData();
}
