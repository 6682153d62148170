/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the Cast API implementation that owns the
 * application requests l3_2, LaunchApplicationRequest, LaunchApplicationWithOptionsRequest (no member of it is called). */
package com.google.android.gms.cast;

final class CastApiImpl {
}
