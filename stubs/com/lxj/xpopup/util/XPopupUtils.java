/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): size helpers (t = app width, p = dp to px). */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** getAppWidth */
    public static int t(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp2px */
    public static int p(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
