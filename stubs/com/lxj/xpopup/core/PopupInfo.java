/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): the options a Builder gives a popup.
 * j is the maximum width (0: the popup's default); p is an extra Back handler: any object with a
 * public boolean onBackPressed(BasePopupView) method, asked before the popup handles Back. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public int j;
    public Object p;

    public int maxHeight;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean isCenterHorizontal;
    public boolean isDestroyOnDismiss;
    public boolean isRequestFocus = true;
    public boolean autoOpenSoftInput;
    public int navigationBarColor;
    public int offsetX;
    public int offsetY;
    public View atView;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
