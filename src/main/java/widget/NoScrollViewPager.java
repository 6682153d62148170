/*
 * A ViewPager whose swiping is switched by noScroll: when it is false, the intercept and touch
 * handlers return false so swipes never change pages; when true, ViewPager handles them as usual.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 能够禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;
    public NoScrollViewPager(@NonNull final Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (!noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(final int item) {
        // noScroll also serves as the smoothScroll flag, so page changes jump without animation
        // while swiping is off.
        super.setCurrentItem(item,noScroll);
    }

    /**
     * The value is stored as given; pass true to allow swiping.
     */
    public void setScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
