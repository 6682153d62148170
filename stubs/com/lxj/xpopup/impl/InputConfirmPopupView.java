/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): confirm popup with a text field; confirm hands the text on. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private CharSequence hint;
    private OnInputConfirmListener inputConfirmListener;
    private EditText input;

    public InputConfirmPopupView(Context context) {
        super(context, 0);
    }

    public InputConfirmPopupView setInput(CharSequence hint, OnInputConfirmListener listener) {
        this.hint = hint;
        this.inputConfirmListener = listener;
        return this;
    }

    @Override
    protected void addBeforeButtons(Context context, LinearLayout body) {
        input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        body.addView(input);
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(input == null ? "" : input.getText().toString());
        }
        dismiss();
    }
}
