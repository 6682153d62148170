/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): an R8-renamed marker type the copied
 * builders pass as null to their private constructors (no member is called). */
package com.google.android.gms.cast;

final class z1_2 {
}
