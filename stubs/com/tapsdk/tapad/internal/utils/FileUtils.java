/* Stand-in for the TapAd SDK (ads host, cannot run here): file-name helper. */
package com.tapsdk.tapad.internal.utils;

public class FileUtils {
    /** The last path segment of a URL, without query or fragment ("" for null). */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
