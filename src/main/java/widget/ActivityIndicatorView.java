package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading indicator: twelve spokes around a centre, the bright one turning one step
 * every 80 ms while the view is shown.
 */
public class ActivityIndicatorView extends View {

    private static final int SPOKES = 12;
    private static final long STEP_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.parseColor("#999999");

    public ActivityIndicatorView(Context context) {
        this(context, null);
    }

    public ActivityIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        paint.setStrokeWidth(radius / 6f);
        int head = (int) ((SystemClock.uptimeMillis() / STEP_MS) % SPOKES);
        for (int i = 0; i < SPOKES; i++) {
            int age = (head - i + SPOKES) % SPOKES;
            paint.setColor(color);
            paint.setAlpha(255 - age * (200 / SPOKES));
            double angle = Math.PI * 2 * i / SPOKES;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            canvas.drawLine(cx + sin * radius * 0.45f, cy - cos * radius * 0.45f,
                    cx + sin * radius * 0.85f, cy - cos * radius * 0.85f, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}
