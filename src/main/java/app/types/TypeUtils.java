package app.types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Type helpers of the app's own JSON converters (app.json).
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The class behind a type: List for List&lt;String&gt;, String[] for a generic array of String,
     * the upper bound for a wildcard or type variable.
     */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Class<?> component = getRawClass(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        } else if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return upper.length > 0 ? getRawClass(upper[0]) : Object.class;
        } else if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? getRawClass(bounds[0]) : Object.class;
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }

    /**
     * Primitives, their boxes, other numbers, characters and strings: values JSON holds as they are.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        return clazz.isPrimitive()
                || Number.class.isAssignableFrom(clazz)
                || clazz == Boolean.class
                || clazz == Character.class
                || CharSequence.class.isAssignableFrom(clazz);
    }
}
