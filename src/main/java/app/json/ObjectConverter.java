/*
 * Reflectively converts any object to and from a map of its fields, walking from the runtime class
 * up through each superclass until Object. Encoding puts each non-static field with a non-null
 * value into a TreeMap, sorted by name, after converting the value through JsonSerializer.
 * Decoding creates the target class and sets each field whose name appears in the JsonObject,
 * converting by the field's generic type. Reflection exceptions are rethrown unchecked.
 */
package app.json;

import app.jsonmodel.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class ObjectConverter implements JsonDecoder, JsonEncoder {

	@Override
	public final Object serialize(Object object) {
		try {
			// A TreeMap orders the output by field name. If a subclass field hides a superclass
			// field of the same name and both are non-null, the superclass value is written later
			// and overwrites it.
			Map<String, Object> result = new TreeMap<String, Object>();
			Class<?> clazz = object.getClass();

			while (true) {
				Field[] fields = clazz.getDeclaredFields();
				if(clazz.equals(Object.class)) break;
				if(fields != null && fields.length > 0) {
					for (Field field : fields) {
						Object value = null;
						// this$0 is the hidden reference an inner class holds to its enclosing
						// instance, and skipping it keeps the outer object out of the output.
						if(field != null && !"this$0".equals(field.getName())
								&& !Modifier.isStatic(field.getModifiers())) {
							boolean access = field.isAccessible();
							field.setAccessible(true);
							Object fieldValue = field.get(object);
							if (fieldValue != null) {
	                            field.setAccessible(access);
	                            value = JsonSerializer.toJsonValue(fieldValue);
	                        }
						}
						if(value != null) {
							result.put(field.getName(), value);
						}
					}
				}
				clazz = clazz.getSuperclass();
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object deserialize(Object object, Type type) {
		try {
			if(!object.getClass().equals(JsonObject.class)) return null;
			JsonObject object1 = (JsonObject) object;
			// The type must be a plain Class; a parameterized type fails this cast, and the
			// exception propagates.
			Class<?> clazz = (Class<?>) type;
			// Requires an accessible no-argument constructor on the target class.
			Object instance = clazz.newInstance();

			while (true) {
				Field[] fields = clazz.getDeclaredFields();
				if(clazz.equals(Object.class)) break;
				if(fields != null && fields.length > 0) {
					for (Field field : fields) {
						String name = field.getName();
						Type typeX = field.getGenericType();
						// Fields whose names are absent from the JSON keep the values the
						// constructor gave them.
						if(object1.has(name)) {
							Object valueY = null;
							Object valueX = null;
							field.setAccessible(true);
							valueX = object1.get(name);
							valueY = Json.convert(valueX, typeX);
							field.set(instance, valueY);
						}
					}
				}
				clazz = clazz.getSuperclass();
			}
			return instance;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		// Matches every class, so it must stay last in both converter lists, or it would shadow
		// every converter after it.
		return true;
	}

	// Rethrows checked reflection exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
