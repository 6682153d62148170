/*
 * Turns Java objects into JSON. toJsonValue reduces an object to simple values, Lists and Maps by
 * asking each registered encoder in order. toJson then renders the result through JsonObject.quote
 * for a simple value, as a JsonArray for a collection, or as a JsonObject for a map.
 */
package app.json;

import app.jsonmodel.JsonArray;
import app.jsonmodel.JsonObject;
import app.types.TypeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonSerializer {

	/**
	 * The order matches Json's decoders without SetConverter, which only decodes. ObjectConverter
	 * supports every class, so it takes whatever the earlier encoders skip.
	 */
	public static List<JsonEncoder> serializers = new ArrayList<JsonEncoder>();

	/**
     * 添加默认的JSON转换器
     */
    static {
        serializers.add(new PassThroughConverter());
        serializers.add(new EnumConverter());
        serializers.add(new DateConverter());
        serializers.add(new MapConverter());
        serializers.add(new CollectionConverter());
        serializers.add(new ArrayConverter());
        serializers.add(new ObjectConverter());
    }

	public static String toJson(Object object) {
		// A null input yields a null String, not JSON text.
		if (object == null) return null;
		Object context = toJsonValue(object);
		// The encoders shown here return simple values, ArrayLists or TreeMaps, and these three
		// branches cover those outputs.
		if (TypeUtils.isSimpleType(context.getClass())) {
			return JsonObject.quote(context.toString());	
		} else if (Collection.class.isAssignableFrom(context.getClass())) {
			return new JsonArray((List<?>) context).toString();	
		} else if (Map.class.isAssignableFrom(context.getClass())) {
			return new JsonObject((Map<?, ?>) context).toString();
		} else {
			throw new IllegalArgumentException("Unsupported Class : " + String.valueOf(context.getClass()));
		}
	}

	public static Object toJsonValue(Object object) {
		if(object == null) return null;
		for (JsonEncoder converter : serializers) {
			if(converter.supports(object.getClass())) {
				Object result = converter.serialize(object);
                if (null != result) {
                    return result;
                }
			}
		}
		// ObjectConverter returns a map for any object, so with the default encoder list this line
		// is reached only if an encoder throws nothing and every supporting one returns null.
		throw new IllegalArgumentException("Unsupported Class : " + String.valueOf(object.getClass()));
	}
}
