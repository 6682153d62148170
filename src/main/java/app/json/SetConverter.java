/*
 * Decodes a JsonArray into a HashSet, converting each element to the set's first type argument, or
 * to Object when the type is raw. It only decodes; Sets are encoded by CollectionConverter.
 */
package app.json;

import app.jsonmodel.JsonArray;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class SetConverter implements JsonDecoder {

	@Override
	public final boolean supports(Class<?> clazz) {
		return Set.class.isAssignableFrom(clazz);
	}

	@Override
	public final Object deserialize(Object object, Type type) {
		if(!object.getClass().equals(JsonArray.class)) return null;
		JsonArray array = (JsonArray) object;
		// A HashSet is returned whatever Set subtype was requested, and elements that are equal
		// after conversion collapse into one entry.
		Set<Object> set = new HashSet<Object>();
		Type typeY = Object.class;
		if(type instanceof ParameterizedType) {
			ParameterizedType pmType = (ParameterizedType) type;
			typeY = pmType.getActualTypeArguments()[0];
		}

		for (int i = 0; i < array.length(); i++) {
			Object object1 = array.get(i);
			Object object2 = Json.convert(object1, typeY);
			set.add(object2);
		}
		return set;
	}
}
