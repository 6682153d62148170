package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch of the setting screens: a rounded track with a round thumb. A click toggles it;
 * every change of the checked state (by click or by setChecked) is reported to the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#FF6B45");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private boolean broadcasting;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A tap toggles the switch, unless the layout says android:clickable="false" (a switch
        // shown in a row whose own click changes it).
        setOnClickListener(v -> toggle());
        if (attrs != null && "false".equals(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "clickable"))) {
            setClickable(false);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // A listener that sets the state again is not called back once more for that change.
        if (broadcasting) {
            return;
        }
        broadcasting = true;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
        broadcasting = false;
    }

    /** Sets the state without calling the listener, for a page that shows data rather than a tap. */
    public void setCheckedNoEvent(boolean checked) {
        OnCheckedChangeListener listener = onCheckedChangeListener;
        onCheckedChangeListener = null;
        setChecked(checked);
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        return isEnabled() && super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (26 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        paint.setAlpha(isEnabled() ? 255 : 110);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        float cx = checked ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
