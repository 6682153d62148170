/*
 * Forwards permission-load results to the callback, filling in defaults for omitted arguments.
 */
package unnamed;

import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack;

import java.util.List;

public abstract class PermissionCallbackHelper {
    public static void invokeLoadUserPermission(OnLoadUserPermissionDataCallBack callback, boolean z, Integer num, String str, List list, Long l, int i) {
        // Each set bit of i swaps in a default: bit 2 gives code 0, bit 4 gives "OK", and bits 8
        // and 16 give null. For example, i = 6 keeps z, list and l.
        callback.loadUserPermissionData(z, (i & 2) != 0 ? Integer.valueOf(0) : num, (i & 4) != 0 ? "OK" : str, (i & 8) != 0 ? null : list, (i & 16) != 0 ? null : l);
    }

    /** A failure or result without a permission list or server time. */
    public static void invokeLoadUserPermission(OnLoadUserPermissionDataCallBack callback, boolean z, Integer num, String str) {
        callback.loadUserPermissionData(z, num, str, null, null);
    }
}
