/*
 * An AppCompat text field that, when the paste item of the text context menu is chosen, reads the
 * clipboard's current text and hands it to a registered listener before the normal paste runs.
 * With no listener set, pasting behaves as usual.
 */
package widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteEditText extends AppCompatEditText {
    private OnPasteListener onPasteListener;

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste action is intercepted; every menu id, paste included, still reaches the
        // superclass below, so the text is still inserted.
        if (id == android.R.id.paste) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && onPasteListener != null) {
                CharSequence text = cmb.getText();
                if (text != null) {
                    onPasteListener.onPaste(text.toString());
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteListener(OnPasteListener onPasteListener) {
        this.onPasteListener = onPasteListener;
    }

    public interface OnPasteListener {
        void onPaste(String pasteString);
    }
}
