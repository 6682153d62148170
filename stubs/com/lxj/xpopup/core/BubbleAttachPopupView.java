/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): popup in a speech bubble below (or, when there is
 * no room, above) PopupInfo.atView, its arrow pointing at the view's centre.
 * g/h/i: arrow height/radius/width, j: bubble colour, k: corner radius, l/m: shadow colour/size. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.util.XPopupUtils;

public class BubbleAttachPopupView extends BasePopupView {
    private int arrowHeight;
    private int arrowWidth;
    private int bubbleColor = Color.WHITE;
    private int bubbleRadius;
    private int shadowColor = 0x33000000;
    private int shadowSize;
    private boolean arrowUp = true;
    private float arrowX = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleAttachPopupView(Context context) {
        super(context);
        arrowHeight = XPopupUtils.p(context, 6);
        arrowWidth = XPopupUtils.p(context, 12);
        bubbleRadius = XPopupUtils.p(context, 6);
        shadowSize = XPopupUtils.p(context, 2);
        getPopupContentView().setWillNotDraw(false);
        getPopupContentView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        updatePadding();
        getPopupContentView().setBackground(new android.graphics.drawable.Drawable() {
            @Override
            public void draw(Canvas canvas) {
                drawBubble(canvas);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return android.graphics.PixelFormat.TRANSLUCENT;
            }
        });
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    public void g(int height) {
        arrowHeight = height;
        updatePadding();
    }

    public void h(int radius) {
        // the arrow tip is drawn sharp; its radius only rounds the joins
        paint.setPathEffect(radius > 0 ? new android.graphics.CornerPathEffect(radius) : null);
        getPopupContentView().invalidate();
    }

    public void i(int width) {
        arrowWidth = width;
        getPopupContentView().invalidate();
    }

    public void j(int color) {
        bubbleColor = color;
        getPopupContentView().invalidate();
    }

    public void k(int radius) {
        bubbleRadius = radius;
        getPopupContentView().invalidate();
    }

    public void l(int color) {
        shadowColor = color;
        getPopupContentView().invalidate();
    }

    public void m(int size) {
        shadowSize = size;
        updatePadding();
    }

    private void updatePadding() {
        getPopupContentView().setPadding(shadowSize, shadowSize + arrowHeight, shadowSize, shadowSize + arrowHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo == null ? null : popupInfo.atView;
        int w = getPopupContentView().getMeasuredWidth();
        int h = getPopupContentView().getMeasuredHeight();
        if (at == null) {
            getPopupContentView().setX((getWidth() - w) / 2f);
            getPopupContentView().setY((getHeight() - h) / 2f);
            arrowX = -1;
            return;
        }
        int[] atLoc = new int[2];
        int[] myLoc = new int[2];
        at.getLocationInWindow(atLoc);
        getLocationInWindow(myLoc);
        float atLeft = atLoc[0] - myLoc[0];
        float atTop = atLoc[1] - myLoc[1];
        float centerX = atLeft + at.getWidth() / 2f;
        float x = Math.max(0, Math.min(centerX - w / 2f, getWidth() - w));
        float belowTop = atTop + at.getHeight() - shadowSize;
        arrowUp = belowTop + h <= getHeight() || atTop - h < 0;
        float y = arrowUp ? belowTop : atTop - h + shadowSize;
        getPopupContentView().setX(x);
        getPopupContentView().setY(y);
        arrowX = centerX - x;
        getPopupContentView().invalidate();
    }

    private void drawBubble(Canvas canvas) {
        float w = getPopupContentView().getWidth();
        float h = getPopupContentView().getHeight();
        RectF body = new RectF(shadowSize, shadowSize + arrowHeight, w - shadowSize, h - shadowSize - arrowHeight);
        Path path = new Path();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        if (arrowX >= 0) {
            float ax = Math.max(body.left + bubbleRadius + arrowWidth / 2f,
                    Math.min(arrowX, body.right - bubbleRadius - arrowWidth / 2f));
            Path arrow = new Path();
            if (arrowUp) {
                arrow.moveTo(ax - arrowWidth / 2f, body.top + 1);
                arrow.lineTo(ax, body.top - arrowHeight);
                arrow.lineTo(ax + arrowWidth / 2f, body.top + 1);
            } else {
                arrow.moveTo(ax - arrowWidth / 2f, body.bottom - 1);
                arrow.lineTo(ax, body.bottom + arrowHeight);
                arrow.lineTo(ax + arrowWidth / 2f, body.bottom - 1);
            }
            arrow.close();
            path.op(arrow, Path.Op.UNION);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bubbleColor);
        if (shadowSize > 0) {
            paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
    }
}
