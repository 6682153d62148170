/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge at half the
 * finger's movement, then animates it back when the finger lifts. onFinishInflate picks that child
 * and onLayout records its resting bounds in contentRect. dispatchTouchEvent then offsets the
 * child from those bounds while pulling and restores them on up or cancel. Edge state is sampled
 * on down, or on the first move that reaches an edge, and kept until release. Touch events are
 * always passed on to ScrollView, so ordinary scrolling continues alongside the offset.
 */
package widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 第一个子布局为实际内容布局
 */
public class ReboundScrollview extends ScrollView {

    private OnScrollListener scrollListener = null;
    private static final float RESISTANCE = 0.5f;
    private static final int ANIMATION_DURATION = 300;

    private View contentView;

    private Rect contentRect = new Rect();

    private boolean atTopOnDown = false;
    private boolean atBottomOnDown = false;

    private boolean isPulling = false;

    private float touchStartY;

    private boolean enabled = true;

    public ReboundScrollview(Context context) {
        super(context);
    }

    public ReboundScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollListener {
        /**
         * 滚动事件监听
         *
         * @param y pix
         */
        void onScroll(int y);
    }

    private boolean isAtTop() {
        // When the content is shorter than the viewport, both this and isAtBottom hold, which lets
        // the content be pulled in either direction.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int deltaY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTopOnDown = isAtTop();
                atBottomOnDown = isAtBottom();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isPulling) {
                    if (enabled) {
                        // The layout call below snaps the view to rest at once, and this animation
                        // draws the leftover offset shrinking away. Example: pulled to top 40 with
                        // resting top 0, the view is laid out at 0 and drawn shifted by 40, easing
                        // to 0 over 300 ms.
                        Animation animation = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.setDuration(ANIMATION_DURATION);
                        contentView.startAnimation(animation);
                        contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
                    }
                    atTopOnDown = false;
                    atBottomOnDown = false;
                    isPulling = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Neither edge held so far, so the baseline is re-sampled on each move until an
                // edge is reached; the pull is measured from that point, not from the original
                // touch.
                if (!atTopOnDown && !atBottomOnDown) {
                    touchStartY = ev.getY();
                    atTopOnDown = isAtTop();
                    atBottomOnDown = isAtBottom();
                } else {
                    deltaY = (int) (ev.getY() - touchStartY);
                    // Only a downward move at the top, an upward move at the bottom, or any move
                    // when both edges hold counts as a pull; every other move goes straight to
                    // ScrollView.
                    if (!(atTopOnDown && deltaY > 0 || atBottomOnDown && deltaY < 0 || (atBottomOnDown && atTopOnDown))) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // Example: a finger 120 px below touchStartY gives deltaY 60, so the child's
                    // top and bottom shift by 60 px. With enabled false the pull is still tracked,
                    // but nothing moves.
                    deltaY *= RESISTANCE;
                    if (enabled) {
                        contentView.layout(contentRect.left, contentRect.top + deltaY, contentRect.right, contentRect.bottom + deltaY);
                    }
                    isPulling = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置是否启用回弹和下拉
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }
}
