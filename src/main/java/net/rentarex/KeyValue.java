package net.rentarex;

/**
 * Interface defining a key/value pair for the Service Parameters.
 *
 */
public interface KeyValue {

    /** @return The parameter name */
    String getKey();
    /** @return The parameter value. */
    String getValue();
}
