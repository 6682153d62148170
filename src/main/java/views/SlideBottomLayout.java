package views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * Bottom sheet: while hidden only its top visibilityHeight pixels show at the bottom of its place;
 * dragging it up past a threshold opens it fully, dragging it down (or a list inside pulled down at
 * its top, see onPullDownAtTop) closes it. A drag too short to change the state springs back and is
 * reported as a short slide.
 */
public class SlideBottomLayout extends LinearLayout {

    public interface ShortSlideListener {
        void onShow();

        void onHide();

        void onShortSlide(float eventY);
    }

    private static final long ANIM_MS = 250;

    private ShortSlideListener shortSlideListener;
    private float visibilityHeight;
    private boolean arriveTop;
    private float downY;
    private float downTranslation;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public SlideBottomLayout(Context context) {
        this(context, null);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShortSlideListener getShortSlideListener() {
        return shortSlideListener;
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public float getVisibilityHeight() {
        return visibilityHeight;
    }

    /**
     * Height in pixels left showing while the sheet is hidden.
     */
    public void setVisibilityHeight(float visibilityHeight) {
        this.visibilityHeight = visibilityHeight;
        if (!arriveTop) {
            setTranslationY(hiddenTranslation());
        }
    }

    /**
     * true while the sheet is fully open.
     */
    public boolean isArriveTop() {
        return arriveTop;
    }

    private float hiddenTranslation() {
        return Math.max(0f, getHeight() - visibilityHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationY(arriveTop ? 0f : hiddenTranslation());
    }

    public void show() {
        animateTo(0f);
        if (!arriveTop) {
            arriveTop = true;
            if (shortSlideListener != null) {
                shortSlideListener.onShow();
            }
        }
    }

    public void hide() {
        animateTo(hiddenTranslation());
        if (arriveTop) {
            arriveTop = false;
            if (shortSlideListener != null) {
                shortSlideListener.onHide();
            }
        }
    }

    public void switchVisible() {
        if (arriveTop) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Called by a list inside the sheet when it is at its top and the finger moves down: the sheet
     * closes.
     */
    public void onPullDownAtTop() {
        if (arriveTop) {
            hide();
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(getTranslationY(), target);
        animator.setDuration(ANIM_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setTranslationY((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // While hidden the sheet takes any vertical drag; while open the content keeps it.
                if (!arriveTop && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getRawY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    float t = Math.max(0f, Math.min(hiddenTranslation(), downTranslation + dy));
                    setTranslationY(t);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = ev.getRawY() - downY;
                if (!dragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && isClickable()) {
                        performClick();
                    }
                    return true;
                }
                dragging = false;
                // A drag of more than a fifth of the travel changes the state; a shorter one
                // springs back.
                float threshold = Math.max(touchSlop, hiddenTranslation() / 5f);
                if (dy < -threshold) {
                    show();
                } else if (dy > threshold) {
                    hide();
                } else {
                    animateTo(arriveTop ? 0f : hiddenTranslation());
                    if (shortSlideListener != null) {
                        shortSlideListener.onShortSlide(ev.getRawY());
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
