/* Stand-in for puymvpjava (private MVP library, not served by any registry): shows queued dialogs one at a time, priority ones first;
 * the next one shows when the current one is dismissed. */
package com.android.puy.puymvpjava.dialogmanager;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    private final List<DialogWrapper> queue = new ArrayList<>();
    private DialogWrapper showing;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(DialogWrapper wrapper) {
        if (wrapper == null || wrapper.getDialog() == null || queue.contains(wrapper) || wrapper == showing) {
            return;
        }
        if (wrapper.getDialog().isPriority()) {
            int i = 0;
            while (i < queue.size() && queue.get(i).getDialog().isPriority()) {
                i++;
            }
            queue.add(i, wrapper);
        } else {
            queue.add(wrapper);
        }
    }

    /** Shows the first queued dialog unless one is showing. */
    public synchronized void show() {
        if (showing != null || queue.isEmpty()) {
            return;
        }
        showNow(queue.remove(0));
    }

    /** Shows this dialog now if none is showing, else leaves it queued. */
    public synchronized void show(DialogWrapper wrapper) {
        if (wrapper == null) {
            show();
            return;
        }
        if (showing != null) {
            add(wrapper);
            return;
        }
        queue.remove(wrapper);
        showNow(wrapper);
    }

    private void showNow(final DialogWrapper wrapper) {
        showing = wrapper;
        PriorityDialog dialog = wrapper.getDialog();
        dialog.setOnDismissCallback(new OnDismissCallback() {
            @Override
            public void onDismissed(boolean result) {
                synchronized (DialogManager.this) {
                    if (showing == wrapper) {
                        showing = null;
                    }
                }
                show();
            }
        });
        dialog.show();
    }

    /** Queued and showing dialogs of the given type. */
    public synchronized List<DialogWrapper> getDialogs(int type) {
        List<DialogWrapper> out = new ArrayList<>();
        if (showing != null && showing.getType() == type) {
            out.add(showing);
        }
        for (DialogWrapper w : queue) {
            if (w.getType() == type) {
                out.add(w);
            }
        }
        return out;
    }

    /** Drops the queue and dismisses the dialog showing. */
    public void dismissAll() {
        DialogWrapper current;
        synchronized (this) {
            queue.clear();
            current = showing;
            showing = null;
        }
        if (current != null) {
            current.getDialog().dismiss(false);
        }
    }
}
