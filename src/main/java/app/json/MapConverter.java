package app.json;

import app.jsonmodel.JsonObject;
import app.types.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Maps to and from JSON objects. Keys are written with String.valueOf and read back as strings;
 * values are converted to the map's declared value type (Object for a raw Map).
 */
public final class MapConverter implements JsonDecoder, JsonEncoder {

    @Override
    public final Object serialize(Object object) {
        Map<?, ?> map = (Map<?, ?>) object;
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put(String.valueOf(entry.getKey()), JsonSerializer.toJsonValue(entry.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object deserialize(Object object, Type type) {
        if (!object.getClass().equals(JsonObject.class)) return null;
        JsonObject jsonObject = (JsonObject) object;
        Type valueType = Object.class;
        if (type instanceof ParameterizedType) {
            valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        Map<String, Object> result = createMap(TypeUtils.getRawClass(type));
        for (String key : jsonObject.keySet()) {
            Object value = jsonObject.get(key);
            result.put(key, value == null ? null : Json.convert(value, valueType));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> createMap(Class<?> type) {
        if (type.isAssignableFrom(HashMap.class)) {
            return new HashMap<String, Object>();
        } else if (type.isAssignableFrom(LinkedHashMap.class)) {
            return new LinkedHashMap<String, Object>();
        } else if (SortedMap.class.isAssignableFrom(type) && type.isAssignableFrom(TreeMap.class)) {
            return new TreeMap<String, Object>();
        }
        try {
            return (Map<String, Object>) type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("create instance error, class " + type.getName());
        }
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }
}
