/* Stand-in for the maker's native guard library com.qy.app.secguard (JNI, cannot run here): the
 * registrar that would bind the app's "external" methods of a class group to native code. The method
 * bodies themselves are the app's own logic and are written in the app, so these register nothing. */
package com.qy.app.secguard;

public class NativeUtil {
    public static void classes6Init0(int group) {
    }

    public static void classes7Init0(int group) {
    }
}
