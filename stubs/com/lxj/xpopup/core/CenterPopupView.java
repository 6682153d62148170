/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): popup in the middle of the screen,
 * at most 72% of the screen wide unless PopupInfo.j says otherwise. */
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        if (popupInfo == null || popupInfo.j == 0) {
            return (int) (XPopupUtils.t(getContext()) * 0.72f);
        }
        return popupInfo.j;
    }
}
