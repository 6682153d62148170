/* Stand-in for puymvpjava (private MVP library, not served by any registry): a dialog DialogManager can queue. */
package com.android.puy.puymvpjava.dialogmanager;

public interface PriorityDialog {
    void show();

    void dismiss(boolean result);

    boolean isPriority();

    void setOnShowCallback(OnShowCallback callback);

    void setOnDismissCallback(OnDismissCallback callback);
}
