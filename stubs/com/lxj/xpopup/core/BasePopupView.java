/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): base of all popups.
 * A full-screen FrameLayout holding a content frame into which getImplLayoutId() is inflated.
 * show() adds it to the activity's decor view (onCreate the first time, then onShow after the
 * show animation); dismiss() animates out and removes it (then onDismiss). Back and touches outside
 * the content dismiss it as the PopupInfo says; the XPopupCallback hears every step. */
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.lang.reflect.Method;

public abstract class BasePopupView extends FrameLayout {
    private static final int ANIMATION_DURATION = 300;
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    /** The frame holding the popup's own layout. */
    private final ContentFrame container;
    private View implView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private boolean destroyObserverAdded;
    private final Runnable dismissTask = this::dismiss;

    public BasePopupView(Context context) {
        this(context, null);
    }

    public BasePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new ContentFrame(context);
        addView(container, contentLayoutParams());
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Where the content frame sits in the full-screen popup. */
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.j;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** The activity the popup shows over (null when its context has none). */
    public FragmentActivity getActivity() {
        Activity a = findActivity(getContext());
        return a instanceof FragmentActivity ? (FragmentActivity) a : null;
    }

    /** The frame holding the popup's own layout. */
    protected FrameLayout getPopupContentView() {
        return container;
    }

    public View getPopupImplView() {
        return implView;
    }

    /** Inflates the popup's layout into the content frame. */
    protected void addInnerContent() {
        if (implView == null && getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            container.addView(implView);
        }
    }

    /** For popups that build their layout in code. */
    protected void setImplView(View view) {
        implView = view;
        container.addView(view);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w("XPopup", "no live activity to show " + getClass().getName());
            return this;
        }
        if (dismissing) {
            animate().cancel();
            container.animate().cancel();
            finishDismiss();
        }
        if (showing || getParent() != null) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            XPopupCallback cb = callback();
            if (cb != null) {
                cb.onCreated(this);
            }
        }
        XPopupCallback cb = callback();
        if (cb != null) {
            cb.beforeShow(this);
        }
        showing = true;
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (popupInfo.isRequestFocus) {
            requestFocus();
        }
        watchDestroy(activity);
        animateIn(() -> {
            if (!showing) {
                return;
            }
            onShow();
            XPopupCallback c = callback();
            if (c != null) {
                c.onShow(this);
            }
            if (popupInfo.autoOpenSoftInput) {
                openSoftInput();
            }
        });
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        removeCallbacks(dismissTask);
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        XPopupCallback cb = callback();
        if (cb != null) {
            cb.beforeDismiss(this);
        }
        hideSoftInput();
        animateOut(this::finishDismiss);
    }

    public void delayDismiss(long delay) {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, Math.max(0, delay));
    }

    private void finishDismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        dismissing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        container.setAlpha(1f);
        container.setScaleX(1f);
        container.setScaleY(1f);
        container.setTranslationY(0f);
        onDismiss();
        XPopupCallback cb = callback();
        if (cb != null) {
            cb.onDismiss(this);
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            onDestroy();
        }
    }

    private XPopupCallback callback() {
        return popupInfo == null ? null : popupInfo.xPopupCallback;
    }

    private void watchDestroy(Activity activity) {
        if (destroyObserverAdded || !(activity instanceof LifecycleOwner)) {
            return;
        }
        destroyObserverAdded = true;
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (showing) {
                    dismissing = true;
                    finishDismiss();
                }
                onDestroy();
            }
        });
    }

    // ---- animations

    private PopupAnimation animation() {
        return popupInfo != null && popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
    }

    private void animateIn(Runnable end) {
        float h = getResources().getDisplayMetrics().heightPixels;
        switch (animation()) {
            case NoAnimation:
                end.run();
                return;
            case ScaleAlphaFromCenter:
                container.setScaleX(0.85f);
                container.setScaleY(0.85f);
                container.setAlpha(0f);
                break;
            case TranslateFromBottom:
                container.setTranslationY(h);
                break;
            default:
                container.setTranslationY(h / 4);
                container.setAlpha(0f);
                break;
        }
        fadeShadow(0f, 1f);
        container.animate().scaleX(1f).scaleY(1f).alpha(1f).translationY(0f)
                .setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    private void animateOut(Runnable end) {
        float h = getResources().getDisplayMetrics().heightPixels;
        switch (animation()) {
            case NoAnimation:
                end.run();
                return;
            case ScaleAlphaFromCenter:
                container.animate().scaleX(0.85f).scaleY(0.85f).alpha(0f);
                break;
            case TranslateFromBottom:
                container.animate().translationY(h);
                break;
            default:
                container.animate().translationY(h / 4).alpha(0f);
                break;
        }
        fadeShadow(1f, 0f);
        container.animate().setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    private void fadeShadow(float from, float to) {
        if (getBackground() == null) {
            return;
        }
        ValueAnimator fade = ValueAnimator.ofFloat(from, to);
        fade.setDuration(ANIMATION_DURATION);
        fade.addUpdateListener(a -> {
            if (getBackground() != null) {
                getBackground().setAlpha((int) (255 * (Float) a.getAnimatedValue()));
            }
        });
        fade.start();
    }

    // ---- Back and touches outside

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void onBackKey() {
        if (popupInfo != null && popupInfo.p != null && askBackHandler(popupInfo.p)) {
            return;
        }
        if (popupInfo == null || popupInfo.dismissOnBackPressed) {
            XPopupCallback cb = callback();
            if (cb == null || !cb.onBackPressed(this)) {
                dismiss();
            }
        }
    }

    private boolean askBackHandler(Object handler) {
        if (handler instanceof XPopupCallback) {
            return ((XPopupCallback) handler).onBackPressed(this);
        }
        try {
            Method m = handler.getClass().getMethod("onBackPressed", BasePopupView.class);
            m.setAccessible(true);
            return Boolean.TRUE.equals(m.invoke(handler, this));
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("XPopup", "back handler: " + e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showing && !dismissing) {
            Rect r = new Rect();
            container.getHitRect(r);
            if (!r.contains((int) event.getX(), (int) event.getY())) {
                XPopupCallback cb = callback();
                if (cb != null) {
                    cb.onClickOutside(this);
                }
                if (popupInfo == null || popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        }
        return true;
    }

    // ---- soft input

    private void openSoftInput() {
        EditText edit = findEditText(container);
        if (edit != null) {
            edit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content frame: measures its child no wider/taller than getMaxWidth()/getMaxHeight(). */
    protected class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, getMaxWidth()), clamp(heightMeasureSpec, getMaxHeight()));
        }

        private int clamp(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
