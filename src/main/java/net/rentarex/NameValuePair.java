package net.rentarex;

/**
 * A name/value pair.
 */
public interface NameValuePair {
    /**
     * Read-only pair; Request2 uses it for headers.
     */
    String getName();
    String getValue();
}
