package app.netlog;

import java.net.URL;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * What is reported about one request: filled field by field by app.download.ReportingListener.
 */
public class RequestLog {

    /**
     * The response's status code, or the request id when the request failed without a response.
     */
    public final int code;
    public URL url;
    public String tag;
    public String method;
    public long contentLength;
    public RequestBody requestBody;
    public ResponseBody responseBody;
    public long startTime;
    public long endTime;
    public long duration;
    public int attempts;

    public RequestLog(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "RequestLog{code=" + code + ", method=" + method + ", url=" + url + ", tag=" + tag
                + ", contentLength=" + contentLength + ", attempts=" + attempts
                + ", startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration + "}";
    }
}
