package net.rentarex;

/**
 * A name/value pair.
 */
public interface NameValuePair {
    /**
     * Read-only pair; Request uses it for headers.
     */
    String getName();
    String getValue();
}
