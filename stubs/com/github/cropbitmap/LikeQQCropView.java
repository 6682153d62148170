/* Stand-in for LikeQQCropView (com.github.cropbitmap, not served by any registry): shows a picture
 * that can be dragged and pinch-zoomed under a fixed centred circle; outside the circle is covered
 * by the mask colour; getCroppedBitmap() returns the square of the picture under the circle. */
package com.github.cropbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.FileDescriptor;

public class LikeQQCropView extends View {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean placed;

    public LikeQQCropView(Context context) {
        this(context, null);
    }

    public LikeQQCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepCircleCovered();
                invalidate();
                return true;
            }
        });
    }

    public void loadImageFromPath(String path, int reqWidth) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = sampleSize(o.outWidth, reqWidth);
        o.inJustDecodeBounds = false;
        setBitmap(BitmapFactory.decodeFile(path, o));
    }

    public void loadImageFromDescriptor(FileDescriptor fd, Rect outPadding, int reqWidth) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, outPadding, o);
        o.inSampleSize = sampleSize(o.outWidth, reqWidth);
        o.inJustDecodeBounds = false;
        setBitmap(BitmapFactory.decodeFileDescriptor(fd, outPadding, o));
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    /** The square of the picture under the circle, at the picture's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || getWidth() == 0) {
            return null;
        }
        RectF circle = circleBounds();
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF src = new RectF(circle);
        inverse.mapRect(src);
        Rect r = new Rect(Math.max(0, Math.round(src.left)), Math.max(0, Math.round(src.top)),
                Math.min(bitmap.getWidth(), Math.round(src.right)), Math.min(bitmap.getHeight(), Math.round(src.bottom)));
        if (r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private static int sampleSize(int width, int reqWidth) {
        int s = 1;
        while (reqWidth > 0 && width / (s * 2) >= reqWidth) {
            s *= 2;
        }
        return s;
    }

    private void setBitmap(Bitmap b) {
        bitmap = b;
        placed = false;
        placeBitmap();
        invalidate();
    }

    private RectF circleBounds() {
        float d = Math.min(getWidth(), getHeight()) * 0.8f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        return new RectF(cx - d / 2, cy - d / 2, cx + d / 2, cy + d / 2);
    }

    /** Scales the picture to cover the circle and centres it. */
    private void placeBitmap() {
        if (bitmap == null || getWidth() == 0 || placed) {
            return;
        }
        RectF circle = circleBounds();
        float scale = Math.max(circle.width() / bitmap.getWidth(), circle.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /** Keeps the circle inside the picture after a move or zoom. */
    private void keepCircleCovered() {
        if (bitmap == null) {
            return;
        }
        RectF circle = circleBounds();
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(img);
        if (img.width() < circle.width() || img.height() < circle.height()) {
            float s = Math.max(circle.width() / img.width(), circle.height() / img.height());
            matrix.postScale(s, s, circle.centerX(), circle.centerY());
            img.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(img);
        }
        float dx = 0;
        float dy = 0;
        if (img.left > circle.left) {
            dx = circle.left - img.left;
        } else if (img.right < circle.right) {
            dx = circle.right - img.right;
        }
        if (img.top > circle.top) {
            dy = circle.top - img.top;
        } else if (img.bottom < circle.bottom) {
            dy = circle.bottom - img.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placed = false;
        placeBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCircleCovered();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        RectF circle = circleBounds();
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(circle.centerX(), circle.centerY(), circle.width() / 2, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(circle.centerX(), circle.centerY(), circle.width() / 2, circlePaint);
    }
}
