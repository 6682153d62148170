package ui.dismiss;

/**
 * A dismiss listener for detecting when the dialog is closed
 */
public interface DismissListener {
    /**
     * Called when the dialog closes.
     */
    void onDismiss();
}
