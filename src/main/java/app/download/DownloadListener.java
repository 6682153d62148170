package app.download;

import c.o0_2;

import java.io.IOException;
import java.net.URL;

import okhttp3.e0_2;
import okhttp3.g0_2;

/**
 * Callbacks for one request's lifecycle. The implementation shown ignores any call whose request,
 * or response where one is taken, is null.
 */
public interface DownloadListener {

    void onFinish(RequestInfo request, ResponseInfo response, Exception exception);

    void onFailure(RequestInfo request, IOException exception);

    void onResponse(RequestInfo request, ResponseInfo response);


    interface ResponseInfo {
        int getStatusCode();

        long getStartTime();

        long getEndTime();

        long getDuration();

        @o0_2
        g0_2 getBody();

        int getAttempts();
    }

    interface RequestInfo {
        int getId();

        URL getUrl();

        String getMethod();

        String getTag();

        long getContentLength();

        @o0_2
        e0_2 getRequestBody();
    }
}
