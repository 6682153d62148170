/* Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by any registry):
 * two children, the first (secondary) behind at the right edge, the second (main) on top; dragging
 * the main view left reveals the secondary one and it settles open or closed. B() = close(). */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private SwipeListener swipeListener;
    private boolean lockDrag;
    private float offset; // 0 closed .. -secondaryWidth open
    private boolean opened;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    /** Whether the layout stands open (secondary view revealed). */
    public boolean isOpened() {
        return opened;
    }

    public void close(boolean animation) {
        moveTo(0, animation);
    }

    /** close */
    public void B(boolean animation) {
        close(animation);
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : getChildAt(0);
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int openDistance() {
        View s = secondaryView();
        return s == null ? 0 : s.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            w = Math.max(w, c.getMeasuredWidth());
            h = Math.max(h, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        View main = mainView();
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        View s = secondaryView();
        if (s != null) {
            s.measure(MeasureSpec.makeMeasureSpec(s.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        View s = secondaryView();
        if (s != null) {
            s.layout(right - s.getMeasuredWidth(), getPaddingTop(), right, getPaddingTop() + s.getMeasuredHeight());
        }
        View main = mainView();
        if (main != null) {
            main.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + main.getMeasuredWidth(),
                    getPaddingTop() + main.getMeasuredHeight());
            main.setTranslationX(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || openDistance() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || openDistance() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(-openDistance(), Math.min(0, downOffset + ev.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(offset < -openDistance() / 2f ? -openDistance() : 0, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float target, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (!animation) {
            main.animate().cancel();
            setOffset(target);
            settle();
            return;
        }
        main.animate().translationX(target).setDuration(200)
                .setUpdateListener(a -> reportSlide(main.getTranslationX()))
                .withEndAction(() -> {
                    offset = target;
                    settle();
                }).start();
    }

    private void setOffset(float value) {
        offset = value;
        View main = mainView();
        if (main != null) {
            main.setTranslationX(value);
        }
        reportSlide(value);
    }

    private void reportSlide(float value) {
        if (swipeListener != null && openDistance() > 0) {
            swipeListener.onSlide(this, Math.abs(value) / openDistance());
        }
    }

    private void settle() {
        boolean nowOpen = offset != 0;
        if (nowOpen != opened) {
            opened = nowOpen;
            if (swipeListener != null) {
                if (opened) {
                    swipeListener.onOpened(this);
                } else {
                    swipeListener.onClosed(this);
                }
            }
        }
    }
}
