package app.json;

import java.lang.reflect.Type;

/**
 * Turns a parsed JSON value (JsonObject, JsonArray, String, Number, Boolean) into the given type.
 * Returning null lets Json.convert try the next decoder.
 */
public interface JsonDecoder {

    boolean supports(Class<?> clazz);

    Object deserialize(Object object, Type type);
}
