/*
 * Encodes an enum constant as its name and decodes by looking up the value's string form with
 * Enum.valueOf on the target class, which throws for an unknown name.
 */
package app.json;

import java.lang.reflect.Type;

public final class EnumConverter implements JsonDecoder, JsonEncoder {

	@Override
	public final Object serialize(Object object) {
		Enum<?> enumValue = (Enum<?>) object;
		return enumValue.name();
	}

	@SuppressWarnings("unchecked")
    @Override
	public final Object deserialize(Object object, Type type) {
		return Enum.valueOf((Class<Enum>) type, object.toString());
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		return Enum.class.isAssignableFrom(clazz);
	}
}
