/*
 * Callback pair receiving either a response body string or an error with codes and message.
 */
package unnamed;

import org.json.JSONException;

public interface ResponseHandler {
    void onResponse(String response) throws JSONException;

    boolean onError(int errorCode, int statusCode, String errorMsg);
}
