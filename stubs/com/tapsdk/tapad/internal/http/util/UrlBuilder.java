/* Stand-in for the TapAd SDK (ads host, cannot run here): appends URL-encoded query parameters to a URL. */
package com.tapsdk.tapad.internal.http.util;

import android.net.Uri;

import java.util.Map;

public class UrlBuilder {
    public static String build(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
