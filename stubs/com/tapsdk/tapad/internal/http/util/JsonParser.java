/* Stand-in for the TapAd SDK (ads host, cannot run here): turns response JSON into typed objects (with Gson). */
package com.tapsdk.tapad.internal.http.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, TypeReference<T> typeReference) throws JSONException {
        try {
            return GSON.fromJson(json, typeReference.getType());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static <T> T parse(String json, Class<T> clazz) throws JSONException {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static <T> T parseObject(JSONObject jsonObject, Class<T> clazz) throws JSONException {
        return parse(jsonObject.toString(), clazz);
    }
}
