/* Stand-in for puymvpjava (private MVP library, not served by any registry): called when a queued dialog goes; result is true for a dismiss by the dialog's own action. */
package com.android.puy.puymvpjava.dialogmanager;

public interface OnDismissCallback {
    void onDismissed(boolean result);
}
