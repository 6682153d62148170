/*
 * Converts between Java collections and JSON arrays. createCollection picks a concrete container
 * for a requested collection type, and deserialize fills it by converting each JsonArray element
 * to the type's first type argument. serialize walks the collection in iteration order and turns
 * each element into a JSON value.
 */
package app.json;

import app.jsonmodel.JsonArray;
import app.types.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionConverter implements JsonDecoder, JsonEncoder {

	/**
	 * Checks run in order and the first match wins. isAssignableFrom asks whether the requested
	 * type can hold the candidate, so Collection and Set both get a HashSet. List gets an
	 * ArrayList because it cannot hold any of the three set classes, and SortedSet gets a TreeSet.
	 * Any other type needs an accessible no-argument constructor.
	 */
	public static Collection<Object> createCollection(Class<?> type, Type genericType) {
		Collection<Object> list = null;
		// This is checked first because AbstractCollection is a supertype of HashSet and would
		// otherwise get a set.
		if (type == AbstractCollection.class) {
			list = new ArrayList<Object>();
		} else if (type.isAssignableFrom(HashSet.class)) {
			list = new HashSet<Object>();
		} else if (type.isAssignableFrom(LinkedHashSet.class)) {
			list = new LinkedHashSet<Object>();
		} else if (type.isAssignableFrom(TreeSet.class)) {
			list = new TreeSet<Object>();
		} else if (type.isAssignableFrom(ArrayList.class)) {
			list = new ArrayList<Object>();
		} else if (type.isAssignableFrom(EnumSet.class)) {
			// EnumSet needs an element class, which is taken from the first type argument of the
			// generic type, or else Object.class.
			list = EnumSet.noneOf((Class) (genericType instanceof ParameterizedType ? ((ParameterizedType) genericType).getActualTypeArguments()[0]
					: Object.class));
		} else {
			try {
				list = (Collection<Object>) type.newInstance();
			} catch (Exception e) {
				// Any instantiation failure becomes an IllegalArgumentException, for example a
				// Queue request, since none of the candidates above matches it and an interface
				// cannot be instantiated.
				throw new IllegalArgumentException("create instane error, class " + type.getName());
			}
		}
		return list;
	}

    @Override
    public final Object serialize(Object object) {
        List<Object> result = new ArrayList<Object>();
        Iterable<?> collection = (Iterable<?>) object;
        for (Iterator<?> iterator = collection.iterator(); iterator.hasNext();) {
            Object object2 = iterator.next();
            // toJsonValue returns null for a null element, so null entries are kept as nulls in
            // the result list.
            Object object3 = JsonSerializer.toJsonValue(object2);
            result.add(object3);
        }
        return result;
    }

    @Override
    public final Object deserialize(Object object, Type type) {
        if(!object.getClass().equals(JsonArray.class)) return null;
        Class<?> tp = TypeUtils.getRawClass(type);
        JsonArray array = (JsonArray) object;
        Collection<Object> collection = createCollection(tp, type);
        // The element type comes from the first type argument, so List<Date> converts each element
        // through Json.convert with Date; a raw List with no type argument is rejected.
        if(type instanceof ParameterizedType) {
            ParameterizedType pmType = (ParameterizedType) type;
            Type pmAruments = pmType.getActualTypeArguments()[0];
            for (int i = 0; i < array.length(); i++) {
                Object object1 = array.get(i);
                Object object2 = Json.convert(object1, pmAruments);
                collection.add(object2);
            }
        } else {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        return collection;
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        // Any Collection subtype matches, Sets included, but Json.convert offers Sets to
        // SetConverter first.
        return Collection.class.isAssignableFrom(clazz);
    }
}
