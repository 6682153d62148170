/*
 * Defines the callbacks a download layer calls with read-only views of a request and its response,
 * using OkHttp body types. A finish callback carries an exception that may be absent, a failure
 * callback carries an IOException but no response, and a response callback carries both views.
 * ResponseInfo holds status, timing, body and attempt count, and RequestInfo holds id, URL,
 * method, tag, length and body.
 */
package app.download;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.URL;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface DownloadListener {

    void onFinish(RequestInfo request, ResponseInfo response, Exception exception);

    void onFailure(RequestInfo request, IOException exception);

    void onResponse(RequestInfo request, ResponseInfo response);


    interface ResponseInfo {
        int getStatusCode();

        long getStartTime();

        long getEndTime();

        long getDuration();

        @Nullable
        ResponseBody getBody();

        int getAttempts();
    }

    interface RequestInfo {
        int getId();

        URL getUrl();

        String getMethod();

        String getTag();

        long getContentLength();

        @Nullable
        RequestBody getRequestBody();
    }
}
