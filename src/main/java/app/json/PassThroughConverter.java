/*
 * Returns values unchanged in both directions for classes that TypeUtils.isSimpleType accepts.
 */
package app.json;

import app.types.TypeUtils;

import java.lang.reflect.Type;

public final class PassThroughConverter implements JsonDecoder, JsonEncoder {

	@Override
	public final boolean supports(Class<?> clazz) {
		return TypeUtils.isSimpleType(clazz);
	}

    @Override
	public final Object serialize(Object object) {
		return object;
	}

    @Override
	public final Object deserialize(Object object, Type type) {
		return object;
	}
}
