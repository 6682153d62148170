/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): floating views over the current activity.
 * A float is its layout inflated into a frame added to the activity's decor view at the gravity
 * and offsets given; it can be dragged and, with RESULT_HORIZONTAL, settles at the nearer side.
 * Floats are kept by tag and go away with their activity. */
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatWindow> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static View getFloatView(String tag) {
        FloatWindow w = FLOATS.get(tag == null ? DEFAULT_TAG : tag);
        return w == null ? null : w.content;
    }

    public static void show(String tag) {
        FloatWindow w = FLOATS.get(tag == null ? DEFAULT_TAG : tag);
        if (w != null) {
            w.setVisible(true);
        }
    }

    public static void hide(String tag) {
        FloatWindow w = FLOATS.get(tag == null ? DEFAULT_TAG : tag);
        if (w != null) {
            w.setVisible(false);
        }
    }

    public static void dismiss(String tag) {
        FloatWindow w = FLOATS.remove(tag == null ? DEFAULT_TAG : tag);
        if (w != null) {
            w.remove();
        }
    }

    public static class Builder {
        private final Activity activity;
        private String tag = DEFAULT_TAG;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private boolean dragEnable = true;
        private int layoutId;
        private final FloatCallbacks callbacks = new FloatCallbacks();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder registerCallback(Function1<? super FloatCallbacks.Builder, Unit> register) {
            register.invoke(callbacks.new Builder());
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing() || FLOATS.containsKey(tag)) {
                if (callbacks.createResult != null) {
                    callbacks.createResult.invoke(false, "float not created: " + tag, null);
                }
                return;
            }
            FloatWindow w = new FloatWindow(this);
            FLOATS.put(tag, w);
            if (callbacks.createResult != null) {
                callbacks.createResult.invoke(true, null, w.content);
            }
            w.setVisible(true);
        }
    }

    private static final class FloatWindow {
        final Builder b;
        final FrameLayout frame;
        final DragFrame holder;
        final View content;

        FloatWindow(Builder builder) {
            b = builder;
            Activity a = builder.activity;
            frame = new FrameLayout(a);
            holder = new DragFrame(a, builder.dragEnable);
            content = builder.layoutId != 0
                    ? LayoutInflater.from(a).inflate(builder.layoutId, holder, false) : new View(a);
            holder.addView(content);
            content.setVisibility(View.VISIBLE); // the library shows the layout once it is placed
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, builder.gravity);
            frame.addView(holder, lp);
            holder.setTranslationX(builder.offsetX);
            holder.setTranslationY(builder.offsetY);
            ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
            decor.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (a instanceof LifecycleOwner) {
                ((LifecycleOwner) a).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY && FLOATS.get(b.tag) == this) {
                        FLOATS.remove(b.tag);
                        remove();
                    }
                });
            }
        }

        /** Takes over a touch once it moves beyond the slop and drags the float with it. */
        private final class DragFrame extends FrameLayout {
            private final boolean dragEnable;
            private final int slop;
            private float downRawX;
            private float downRawY;
            private float startX;
            private float startY;

            DragFrame(Activity a, boolean dragEnable) {
                super(a);
                this.dragEnable = dragEnable;
                slop = ViewConfiguration.get(a).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                if (!dragEnable) {
                    return false;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downRawX = e.getRawX();
                    downRawY = e.getRawY();
                    startX = getTranslationX();
                    startY = getTranslationY();
                    return false;
                }
                return e.getActionMasked() == MotionEvent.ACTION_MOVE
                        && Math.hypot(e.getRawX() - downRawX, e.getRawY() - downRawY) > slop;
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (!dragEnable) {
                    return super.onTouchEvent(e);
                }
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = e.getRawX();
                        downRawY = e.getRawY();
                        startX = getTranslationX();
                        startY = getTranslationY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        setTranslationX(startX + e.getRawX() - downRawX);
                        setTranslationY(startY + e.getRawY() - downRawY);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        settle();
                        return true;
                    default:
                        return true;
                }
            }

            /** With RESULT_HORIZONTAL, slides to the nearer left or right edge. */
            private void settle() {
                if (b.sidePattern != SidePattern.RESULT_HORIZONTAL) {
                    return;
                }
                float left = getLeft() + getTranslationX();
                float center = left + getWidth() / 2f;
                float targetLeft = center < frame.getWidth() / 2f ? 0 : frame.getWidth() - getWidth();
                animate().translationX(getTranslationX() + targetLeft - left).setDuration(200).start();
            }
        }

        void setVisible(boolean visible) {
            frame.setVisibility(visible ? View.VISIBLE : View.GONE);
            Function1<? super View, Unit> action = visible ? b.callbacks.show : b.callbacks.hide;
            if (action != null) {
                action.invoke(content);
            }
        }

        void remove() {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
        }
    }
}
