// Stand-in for XXPermissions (not served by any registry): a hook on a request's result.
// deniedPermissionRequest is called instead of the callback's onDenied when permissions were
// denied; by default it passes the result on to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
            List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }
}
