/* Stand-in for puymvpjava (private MVP library, not served by any registry): a queued dialog with its type. */
package com.android.puy.puymvpjava.dialogmanager;

public class DialogWrapper {
    private final PriorityDialog dialog;
    private final int type;

    protected DialogWrapper(PriorityDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    public PriorityDialog getDialog() {
        return dialog;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private PriorityDialog dialog;
        private int type;

        public Builder setDialog(PriorityDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DialogWrapper build() {
            return new DialogWrapper(dialog, type);
        }
    }
}
