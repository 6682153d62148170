/*
 * Converts between Java arrays and JSON arrays. Encoding turns each element into a JSON value
 * through JsonSerializer and returns them in a List. Decoding allocates an array of the target's
 * component type and fills it by converting each JsonArray element with Json.convert.
 */
package app.json;

import app.jsonmodel.JsonArray;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayConverter implements JsonDecoder, JsonEncoder {

    @Override
    public final Object serialize(Object object) {
        // Reads elements reflectively, so primitive arrays such as int[] work as well as Object[].
        int length = Array.getLength(object);
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < length; i++) {
            Object objecty = Array.get(object, i);
            // Each element goes through the whole encoder chain, so nested arrays become nested
            // Lists.
            result.add(JsonSerializer.toJsonValue(objecty));
        }
        return result;
    }

    @Override
    public final Object deserialize(Object object, Type type) {
        // Returning null for any input that is not a JsonArray lets Json.convert move on to the
        // next decoder in its list.
        if(!object.getClass().equals(JsonArray.class)) return null;
        JsonArray array = (JsonArray) object;
        // Only plain Class array types are handled; a generic array type such as T[] is rejected
        // before the Class cast below.
        if(type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        // For String[].class the component is String.class, so a three-element JsonArray yields a
        // new String[3] filled index by index.
        Class<?> componet = ((Class<?>) type).getComponentType();
        Object instance = Array.newInstance(componet, array.length());
        for (int i = 0; i < array.length(); i++) {
            Object objecty = array.get(i);
            Object objectj = Json.convert(objecty, componet);
            Array.set(instance, i, objectj);
        }
        return instance;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return type.isArray();
    }
}
