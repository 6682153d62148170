// Stand-in for XXPermissions (not served by any registry): the result of a request. onGranted
// gets the granted permissions and whether all were granted; onDenied (by default nothing) gets
// the denied ones and whether any of them was denied for good ("don't ask again").
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
