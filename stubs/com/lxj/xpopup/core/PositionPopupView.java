/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): popup at PopupInfo's offsets from the top left
 * (centred across when isCenterHorizontal). */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo == null) {
            return;
        }
        float x = popupInfo.isCenterHorizontal
                ? (getWidth() - getPopupContentView().getMeasuredWidth()) / 2f : popupInfo.offsetX;
        getPopupContentView().setX(x);
        getPopupContentView().setY(popupInfo.offsetY);
    }
}
