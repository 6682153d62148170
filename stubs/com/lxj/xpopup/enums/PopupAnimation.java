/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): show/dismiss animations of a popup. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    ScrollAlphaFromBottom
}
