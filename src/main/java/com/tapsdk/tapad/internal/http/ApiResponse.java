/*
 * Wraps a JSON reply as a success flag plus an optional data object parsed into T.
 */
package com.tapsdk.tapad.internal.http;

import com.tapsdk.tapad.internal.http.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponse<T> {
    public final boolean success;
    public final T data;

    ApiResponse(JSONObject jsonObject, Class<T> clazz) throws JSONException {
        success = jsonObject.optBoolean("success");
        // A data value that is present but not an object makes getJSONObject throw JSONException.
        data = jsonObject.has("data") ? JsonParser.parseObject(jsonObject.getJSONObject("data"), clazz) : null;
    }
}
