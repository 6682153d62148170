/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): confirm button of an input popup, with the text typed. */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
