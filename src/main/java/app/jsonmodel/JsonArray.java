package app.jsonmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON array of the app's own converters (app.json). Elements are held like JsonObject values.
 */
public class JsonArray {

    private final List<Object> list = new ArrayList<Object>();

    public JsonArray() {
    }

    /**
     * Parses the text; text that is not a JSON array throws IllegalArgumentException.
     */
    public JsonArray(String json) {
        Object value;
        try {
            value = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        if (!(value instanceof JSONArray)) {
            throw new IllegalArgumentException("Not a JSON array: " + json);
        }
        fill((JSONArray) value);
    }

    public JsonArray(List<?> source) {
        if (source != null) {
            for (Object item : source) {
                list.add(JsonObject.wrap(item));
            }
        }
    }

    JsonArray(JSONArray source) {
        fill(source);
    }

    private void fill(JSONArray source) {
        for (int i = 0; i < source.length(); i++) {
            list.add(JsonObject.unwrap(source.opt(i)));
        }
    }

    JSONArray toOrgJson() {
        JSONArray result = new JSONArray();
        for (Object item : list) {
            result.put(JsonObject.toOrgJson(item));
        }
        return result;
    }

    public int length() {
        return list.size();
    }

    public Object get(int index) {
        return list.get(index);
    }

    public JsonArray add(Object value) {
        list.add(JsonObject.wrap(value));
        return this;
    }

    @Override
    public String toString() {
        return toOrgJson().toString();
    }
}
