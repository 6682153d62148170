/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): thrown when a request cannot be sent
 * because no receiver session exists. */
package com.google.android.gms.cast.internal;

public class NoMediaSessionException extends IllegalStateException {
    public NoMediaSessionException(String message) {
        super(message);
    }
}
