/*
 * Decodes JSON text, or already parsed JSON values, into Java objects of a requested type.
 * fromJson wraps bracketed text in a JsonArray and braced text in a JsonObject. convert then
 * offers the value to each registered decoder in order and returns the first non-null result.
 */
package app.json;

import app.jsonmodel.JsonArray;
import app.jsonmodel.JsonObject;
import app.types.TypeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class Json {

	/**
	 * Order matters because earlier decoders win, and ObjectConverter, which supports every class,
	 * sits last. The list is public and mutable, so a decoder appended later is reached only when
	 * every earlier one returns null.
	 */
	public static List<JsonDecoder> deserializers = new ArrayList<JsonDecoder>();

	/**
     * 添加默认的JSON转换器
     */
    static {
        deserializers.add(new PassThroughConverter());
        deserializers.add(new EnumConverter());
        deserializers.add(new DateConverter());
        deserializers.add(new MapConverter());
        deserializers.add(new SetConverter());
        deserializers.add(new CollectionConverter());
        deserializers.add(new ArrayConverter());
        deserializers.add(new ObjectConverter());
    }

	public static final<T> T convert(Object object, Type type) {
		for (JsonDecoder converter : deserializers) {
			// Decoders are matched on the raw class, so List<Date> goes to converters that support
			// List, while deserialize still receives the full generic type.
			if(converter.supports(TypeUtils.getRawClass(type))) {
				T result = (T) converter.deserialize(object, type);
                if (null != result) {
                    return result;
                }
			}
		}
        // Null means no decoder matched, or every matching decoder returned null.
        return null;
	}

	public static final Object fromJson(String object, Type type) {
		// Null or empty text yields null without asking any decoder; whitespace-only text is
		// trimmed to empty and then passed on as raw text.
		if(object == null || object.length() == 0) return null;
		object = object.trim();
		Object element;
		if (object.startsWith("[") && object.endsWith("]")) {
			element = new JsonArray(object);
		} else if (object.startsWith("{") && object.endsWith("}")) {
			element = new JsonObject(object);
		} else {
			// Anything not wrapped in brackets or braces, such as 42 or a quoted string, is passed
			// on as the raw trimmed text.
			element = object;
		}
		return convert(element, type);
	}
}
