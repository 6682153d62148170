/* Stand-in for the TapAd SDK (ads host, cannot run here): the SDK's network-request report tracker
 * (obfuscated name kept as the caller app/download/ReportingListener writes it). The ads host is not
 * reachable, so the request logs are written to the log only. */
package com.tapsdk.tapad.internal.l.b;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.io.IOException;

public class b_2 {
    /** A finished request, with the exception it ended with (may be null). */
    public void a(Object requestLog, Exception exception) {
        TapADLogger.d("request finished: " + requestLog + (exception != null ? " error: " + exception : ""));
    }

    /** A successful response. */
    public void b(Object requestLog) {
        TapADLogger.d("request succeeded: " + requestLog);
    }

    /** A request that failed before any response. */
    public void c(Object requestLog, IOException exception) {
        TapADLogger.d("request failed: " + requestLog + " error: " + exception);
    }
}
