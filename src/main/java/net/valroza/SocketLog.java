/*
 * Sends socket messages to AppUtils.helpers.V only while the shared static debugEnabled flag,
 * false until setDebug turns it on, is set.
 */
package net.valroza;

import utils.AppUtils;

public class SocketLog {
    public static final String TAG = "XSocket";

    public static boolean debugEnabled;

    /**
     * toString is called only when logging is on, so a null msgObject throws only then.
     */
    public static void debug(String prefix, Object msgObject) {
        if (debugEnabled) {
            AppUtils.helpers.V(prefix + " " + msgObject.toString());
        }
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void info(String prefix, Object msgObject) {
        if (debugEnabled) {
            AppUtils.helpers.V(prefix + " " + msgObject.toString());
        }
    }
}
