/* Stand-in for ShadowLayout (com.lihang, not served by any registry): a FrameLayout that draws a
 * soft rounded shadow around its children's area (the app's layouts set none of the library's
 * attributes, so the defaults are used: no extra shadow margin, shadow drawn under the child). */
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final RectF rect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        radius = 4 * d;
        shadowPaint.setColor(0x01000000);
        shadowPaint.setShadowLayer(3 * d, 0, d, 0x22000000);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    /** The colour of the shadow drawn around the children (ARGB). */
    public void setmShadowColor(int color) {
        float d = getContext().getResources().getDisplayMetrics().density;
        shadowPaint.setShadowLayer(3 * d, 0, d, color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getBackground() != null) {
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, radius, radius, shadowPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
