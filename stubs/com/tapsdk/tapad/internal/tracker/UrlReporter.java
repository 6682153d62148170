/* Stand-in for the TapAd SDK (ads host, cannot run here): the tracking-URL reporter. The ads host
 * is not reachable here, so URLs are only logged, never requested. */
package com.tapsdk.tapad.internal.tracker;

import com.tapsdk.tapad.internal.utils.TapADLogger;

public class UrlReporter {
    private static final UrlReporter INSTANCE = new UrlReporter();

    public static UrlReporter getInstance() {
        return INSTANCE;
    }

    public void report(String url) {
        TapADLogger.d("tracking url not sent (ads host not available): " + url);
    }
}
