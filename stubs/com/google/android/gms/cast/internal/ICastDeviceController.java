/* Stand-in for a Play-services Cast internal class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the Cast device controller service interface. */
package com.google.android.gms.cast.internal;

import android.os.IInterface;

public interface ICastDeviceController extends IInterface {
    void i2(String sessionId);

    void e2();
}
