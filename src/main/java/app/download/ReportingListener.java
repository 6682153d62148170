/*
 * Turns download callbacks into RequestLog records and forwards each one to a tracker supplied at
 * construction. Each callback copies the request's URL, tag, method, content length and body into
 * a fresh record. Where a response exists, it also copies the response's status, timing, attempts
 * and body. Each callback hands its record to a different tracker method, and a callback with a
 * null request, or a null response where one is needed, reports nothing.
 */
package app.download;

import app.netlog.RequestLog;

import java.io.IOException;

public class ReportingListener implements DownloadListener {

    private final com.tapsdk.tapad.internal.l.b.b_2 tracker;

    public ReportingListener(com.tapsdk.tapad.internal.l.b.b_2 reportProcessor) {
        tracker = reportProcessor;
    }

    @Override
    public void onFinish(RequestInfo request, ResponseInfo responseInfo, Exception exception) {
        // Both views are needed because the record is seeded with the response status code; if
        // either is null the callback reports nothing.
        if (request != null && responseInfo != null) {
            RequestLog context = new RequestLog(responseInfo.getStatusCode());
            context.contentLength = request.getContentLength();
            context.url = request.getUrl();
            context.tag = request.getTag();
            context.method = request.getMethod();
            context.requestBody = request.getRequestBody();
            // As in onResponse, startTime is copied from the response.
            context.startTime = responseInfo.getStartTime();
            context.attempts = responseInfo.getAttempts();
            context.duration = responseInfo.getDuration();
            context.endTime = responseInfo.getEndTime();
            context.responseBody = responseInfo.getBody();

            // The exception may be null and is passed on as given, together with the record.
            tracker.a(context, exception);
        }
    }

    @Override
    public void onFailure(RequestInfo request, IOException exception) {
        if (request != null) {
            // With no response to read, the record is seeded with the request id instead of a
            // status code, and no timing, attempt or response-body fields are set.
            RequestLog c = new RequestLog(request.getId());
            c.url = request.getUrl();
            c.tag = request.getTag();
            c.method = request.getMethod();
            c.contentLength = request.getContentLength();
            c.requestBody = request.getRequestBody();

            // Only request-side data exists on failure, so the record and the IOException are all
            // the tracker receives.
            tracker.c(c, exception);
        }
    }

    @Override
    public void onResponse(RequestInfo request, ResponseInfo responseInfo) {
        if (request != null && responseInfo != null) {
            RequestLog context = new RequestLog(responseInfo.getStatusCode());
            context.contentLength = request.getContentLength();
            context.url = request.getUrl();
            context.tag = request.getTag();
            context.method = request.getMethod();
            context.requestBody = request.getRequestBody();
            context.startTime = responseInfo.getStartTime();
            context.attempts = responseInfo.getAttempts();
            context.duration = responseInfo.getDuration();
            context.endTime = responseInfo.getEndTime();
            context.responseBody = responseInfo.getBody();

            // No exception is involved on this path, so only the record is handed over.
            tracker.b(context);
        }
    }
}
