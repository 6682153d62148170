/*
 * Maps java.util.Date to and from its epoch-millisecond value. Decoding expects the JSON value to
 * be a Long, and any other input makes the cast throw.
 */
package app.json;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateConverter implements JsonDecoder, JsonEncoder {

    @Override
    public final Object serialize(Object object) {
        Date date = (Date) object;
        return date.getTime();
    }

    @Override
    public final Object deserialize(Object object, Type type) {
        long number = (Long) object;
        return new Date(number);
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return Date.class.isAssignableFrom(clazz);
    }
}
