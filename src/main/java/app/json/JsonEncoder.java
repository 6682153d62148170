package app.json;

/**
 * Turns an object into a JSON value: a simple value, a List or a Map.
 */
public interface JsonEncoder {

    boolean supports(Class<?> clazz);

    Object serialize(Object object);
}
