/*
 * An AlertDialog adapted to a dialog manager's PriorityDialog contract: it always reports itself
 * as a priority dialog and turns the platform show, dismiss and cancel listeners into the
 * manager's callbacks. The dismissResult field records whether a close was confirmed.
 * dismiss(boolean) sets it, a cancel clears it, and it is read when the dismiss listener fires.
 */
package widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.puy.puymvpjava.dialogmanager.OnDismissCallback;
import com.android.puy.puymvpjava.dialogmanager.OnShowCallback;
import com.android.puy.puymvpjava.dialogmanager.PriorityDialog;

public class PriorityAlertDialog extends AlertDialog implements PriorityDialog {
    /**
     * flag mark the dismiss result({@link}true if the dialog
     * is dismissed in a right way like click 'ok',{@link}false if the dialog
     * is dismissed by onCancel)
     */
    private boolean dismissResult;

    public PriorityAlertDialog(Context context) {
        super(context);
    }

    protected PriorityAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PriorityAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss(boolean result) {
        // Stored before super.dismiss() so that the dismiss listener installed in
        // setOnDismissCallback reports this value rather than a stale one.
        dismissResult = result;
        super.dismiss();
    }

    @Override
    public boolean isPriority() {
        return true;
    }

    @Override
    public void setOnShowCallback(final OnShowCallback callback) {
        super.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                callback.onShow();
            }
        });
    }

    @Override
    public void setOnDismissCallback(final OnDismissCallback callback) {
        // A dialog holds only one dismiss listener and one cancel listener, so this call replaces
        // any that were set earlier.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismissed(dismissResult);
            }
        });
        super.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // On cancel, the dismiss listener that follows reports false to the callback.
                dismissResult = false;
            }
        });
    }
}
