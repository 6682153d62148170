/* Stand-in for puymvpjava (private MVP library, not served by any registry): a queued dialog with its tag (the type under another name). */
package com.android.puy.puymvpjava.dialogmanager;

public class DialogTask extends DialogWrapper {
    private DialogTask(PriorityDialog dialog, int tag) {
        super(dialog, tag);
    }

    public int getTag() {
        return getType();
    }

    public static class Builder {
        private PriorityDialog dialog;
        private int tag;

        public Builder setDialog(PriorityDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setTag(int tag) {
            this.tag = tag;
            return this;
        }

        public DialogTask build() {
            return new DialogTask(dialog, tag);
        }
    }
}
