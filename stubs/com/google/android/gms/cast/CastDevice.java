/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): a Cast receiver device (no member is called). */
package com.google.android.gms.cast;

public class CastDevice {
}
