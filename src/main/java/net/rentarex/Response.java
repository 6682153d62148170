package net.rentarex;

import statistics.NetworkStatistics;

import java.util.List;
import java.util.Map;

/**
 * Classes that implement this interface wraps network
 * ResponseHeader and body.
 *
 */
public interface Response {

    /**
     * Returns the URL of the resource that responded.
     *
     * @return URL The URL of the responded resource.
     */
    String getUrl();

    /**
     * Returns the HTTP status code.
     *
     * @return int The status code of the response.
     */
    int getStatusCode();

    /**
     * Returns the response headers.
     *
     * @return response headers
     */
    Map<String, List<String>> getResponseHeaders();


    /**
     * Returns the HTTP body as a byte[].
     *
     * @return The HTTP body as a byte[].
     */
    byte[] getData();

    /**
     * Returns the HTTP statistics
     */
    NetworkStatistics getStatistics();

    /**
     * Returns the error wrapped by the response.
     *
     * @return The error wrapped by the response.
     */
    Throwable getError();
}
