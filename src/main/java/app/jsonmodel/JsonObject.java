package app.jsonmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * JSON object of the app's own converters (app.json). Nested objects and arrays are held as
 * JsonObject and JsonArray, JSON null as Java null; numbers stay as org.json reads them.
 */
public class JsonObject {

    private final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public JsonObject() {
    }

    /**
     * Parses the text; text that is not a JSON object throws IllegalArgumentException.
     */
    public JsonObject(String json) {
        Object value;
        try {
            value = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("Not a JSON object: " + json);
        }
        fill((JSONObject) value);
    }

    /**
     * Keys are taken with String.valueOf; values are wrapped as for JSON output.
     */
    public JsonObject(Map<?, ?> source) {
        if (source != null) {
            for (Map.Entry<?, ?> entry : source.entrySet()) {
                map.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            }
        }
    }

    JsonObject(JSONObject source) {
        fill(source);
    }

    private void fill(JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrap(source.opt(key)));
        }
    }

    static Object unwrap(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) return new JsonObject((JSONObject) value);
        if (value instanceof JSONArray) return new JsonArray((JSONArray) value);
        return value;
    }

    @SuppressWarnings("unchecked")
    static Object wrap(Object value) {
        if (value instanceof Map) return new JsonObject((Map<?, ?>) value);
        if (value instanceof java.util.List) return new JsonArray((java.util.List<?>) value);
        return value;
    }

    static Object toOrgJson(Object value) {
        if (value == null) return JSONObject.NULL;
        if (value instanceof JsonObject) return ((JsonObject) value).toOrgJson();
        if (value instanceof JsonArray) return ((JsonArray) value).toOrgJson();
        return value;
    }

    JSONObject toOrgJson() {
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                result.put(entry.getKey(), toOrgJson(entry.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return result;
    }

    public boolean has(String name) {
        return map.containsKey(name);
    }

    public Object get(String name) {
        return map.get(name);
    }

    public JsonObject put(String name, Object value) {
        map.put(name, wrap(value));
        return this;
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    public int length() {
        return map.size();
    }

    /**
     * The text as a JSON string literal, quotes included.
     */
    public static String quote(String text) {
        return JSONObject.quote(text);
    }

    @Override
    public String toString() {
        return toOrgJson().toString();
    }
}
