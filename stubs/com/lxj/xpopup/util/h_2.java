/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): obfuscated name of XPopupUtils. */
package com.lxj.xpopup.util;

import android.content.Context;

public class h_2 {
    /** getAppWidth */
    public static int t(Context context) {
        return XPopupUtils.t(context);
    }

}
