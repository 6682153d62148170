/*
 * Apache HttpClient retry policy that allows at most two retries. It retries only when no response
 * arrived, or when a socket or TLS error reports a broken pipe.
 */
package rpc;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {

    public static final String TAG = RetryHandler.class.getSimpleName();

    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {
        // executionCount counts the attempts made so far, so counts 1 and 2 may retry and count 3
        // stops.
        int THRESHOLD = 3;
        if (executionCount >= THRESHOLD) {
            return false;
        }
        if (exception instanceof NoHttpResponseException) {
            return true;
        } else if (exception instanceof SocketException
                || exception instanceof SSLException) {
            // Any other socket or SSL error, including one without a message, is not retried.
            if (null != exception.getMessage()) {
                String message = exception.getMessage();
                if (message.contains("Broken pipe")) {
                    return true;
                }
            }
        }
        return false;
    }
}
