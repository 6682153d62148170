/* Stand-in for puymvpjava (private MVP library, not served by any registry): called when a queued dialog shows. */
package com.android.puy.puymvpjava.dialogmanager;

public interface OnShowCallback {
    void onShow();
}
