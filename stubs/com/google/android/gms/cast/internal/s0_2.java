/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the Cast client of the GoogleApi-style API;
 * it is never connected here, so its service is not available. */
package com.google.android.gms.cast.internal;

public class s0_2 {
    /** The connected service; there is none. */
    public Object J() {
        throw new IllegalStateException("Cast service not connected");
    }
}
