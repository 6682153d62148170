package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scrolling: every scroll change (whether a finger drives
 * it, and whether the end is reached) and the scroll state, SCROLL_STATE_IDLE (0) once the view
 * has come to rest, SCROLL_STATE_TOUCH_SCROLL (1) while dragged, SCROLL_STATE_FLING (2) after the
 * finger lifts and the view still moves.
 */
public class ObservableScrollView extends HorizontalScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    public interface OnScrollListener {
        void onScrollChanged(ObservableScrollView scrollView, boolean isTouchScroll, int l, int t,
                             int oldl, int oldt, boolean scrollToEnd);

        void onScrollStateChanged(ObservableScrollView scrollView, int scrollState);
    }

    private static final long IDLE_CHECK_MS = 50;

    private OnScrollListener onScrollListener;
    private boolean touching;
    private int scrollState = SCROLL_STATE_IDLE;
    private int lastCheckedScrollX = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (touching) {
                return;
            }
            if (getScrollX() == lastCheckedScrollX) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastCheckedScrollX = getScrollX();
                postDelayed(this, IDLE_CHECK_MS);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                removeCallbacks(idleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(SCROLL_STATE_FLING);
                }
                lastCheckedScrollX = getScrollX();
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_MS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touching) {
            setScrollState(SCROLL_STATE_TOUCH_SCROLL);
        } else if (scrollState == SCROLL_STATE_IDLE) {
            // A programmatic smooth scroll: report idle once it stops.
            setScrollState(SCROLL_STATE_FLING);
            lastCheckedScrollX = l;
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, IDLE_CHECK_MS);
        }
        boolean scrollToEnd = getChildCount() > 0
                && l + getWidth() >= getChildAt(0).getWidth() + getPaddingLeft() + getPaddingRight();
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, touching, l, t, oldl, oldt, scrollToEnd);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }
}
