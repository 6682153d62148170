/*
 * Collects every setting a popup needs in one fluent builder: size, position, style, padding,
 * listeners, lifecycle binding and the ad it shows. Each chainable setter returns this cast to the
 * self type T, so chains keep the concrete subclass type. Subclasses turn the collected state into
 * a Popup through buildPopup. BasePopupDelegate later reads the context, autoDismissDelay,
 * cancelable, holder and lifecycle values to decide how showing, dismissing and release behave.
 * Unless changed, a popup wraps its width, matches its parent's height, is centred, dims by 0.5,
 * and is focusable and touchable outside.
 */
package com.tapsdk.tapad.popup.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tapsdk.tapad.internal.AttachHelper;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.popup.core.Popup;
import com.tapsdk.tapad.popup.core.PopupHolder;

import ui.UiUtils;

public abstract class PopupBuilder<T, Delegate extends BasePopupDelegate<?, ?>> {
    private Context context;
    /**
     * Width and height default to layout constants, not pixel sizes. setWidth and setHeight
     * replace them with converted values.
     */
    private int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
    private int height = RelativeLayout.LayoutParams.MATCH_PARENT;
    @StyleRes
    private int styleRes = 0;
    @StyleRes
    private int themeRes = 0;
    private int gravity = Gravity.CENTER;

    private int offsetX;
    private int offsetY;
    /**
     * The default dim amount is 0.5. setDimAmount stores any float without range checking.
     */
    private float dimAmount = 0.5f;

    private boolean focusable = true;

    private boolean outsideTouchable = true;

    private RelativeLayout containerLayout;
    private View rootView;
    private View customView;
    /**
     * margins and size are set together only by setCustomViewLayout, and stay null until it is
     * called.
     */
    public Margins margins;
    public Size size;
    private View anchorView;
    private int maxWidth;
    private int maxHeight;
    public int animationStyle;
    public int exitAnimationStyle;
    private float cornerRadius;
    private float elevation;
    private Drawable background;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Zero, the default, disables the auto-dismiss timer in BasePopupDelegate.show.
     */
    private long autoDismissDelay;
    private Lifecycle lifecycle;
    /**
     * When non-null, BasePopupDelegate.dismiss skips its context liveness check. The same happens
     * when cancelable is true.
     */
    private PopupHolder<Delegate> holder;
    private boolean cancelable;
    private View popupView;
    private AttachHelper attachHelper;
    private AdInfo adInfo;
    /**
     * Keyed by view id and created lazily, so it is null until the first addClickListener call.
     * The long-click map behaves the same way.
     */
    private SparseArray<PopupDelegate.ViewClickListener> clickListeners;
    private PopupDelegate.ViewClickListener clickListener;
    private int[] clickableIds;
    private SparseArray<PopupDelegate.ViewLongClickListener> longClickListeners;
    private PopupDelegate.ViewLongClickListener longClickListener;
    private int[] childIds;
    private PopupDelegate.DismissListener dismissListener;
    private PopupDelegate.ShowListener showListener;
    private PopupDelegate.ActionListener actionListener;
    private PopupDelegate.ResultListener resultListener;
    private PopupDelegate.ViewListener viewListener;

    protected PopupBuilder() {
    }

    protected PopupBuilder(Context context) {
        this.context = context;
    }

    public T setThemeRes(@StyleRes int themeRes) {
        this.themeRes = themeRes;
        // The cast is unchecked. T must be the subclass's own type, or the caller's chained call
        // fails with a ClassCastException.
        return (T) this;
    }

    public T setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return (T) this;
    }

    /**
     * Registering a second listener for the same view id replaces the first one.
     */
    public T addClickListener(@IdRes @NonNull int viewId, @NonNull PopupDelegate.ViewClickListener viewClickListener) {
        if (this.clickListeners == null) {
            this.clickListeners = new SparseArray<>();
        }
        this.clickListeners.put(viewId, viewClickListener);
        return (T) this;
    }

    public View getPopupView() {
        return popupView;
    }

    public T addLongClickListener(@IdRes @NonNull int viewId, @NonNull PopupDelegate.ViewLongClickListener viewLongClickListener) {
        if (this.longClickListeners == null) {
            this.longClickListeners = new SparseArray<>();
        }
        this.longClickListeners.put(viewId, viewLongClickListener);
        return (T) this;
    }

    public T setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return (T) this;
    }

    public Context getContext() {
        return context;
    }

    public T setAutoDismissDelay(long autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
        return (T) this;
    }

    public T setBackground(Drawable background) {
        this.background = background;
        return (T) this;
    }

    public T setStyleRes(@StyleRes int style) {
        this.styleRes = style;
        return (T) this;
    }

    public T setCustomView(View customView) {
        this.customView = customView;
        return (T) this;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    /**
     * Width and height are stored raw, without the pixel conversion setWidth applies. For example,
     * (v, 100, 50, 8, 16) gives a 100 by 50 size with margins of left 8, top 0, right 0 and bottom
     * 16.
     */
    public T setCustomViewLayout(View customView, int width, int height, int left, int bottom) {
        this.customView = customView;
        this.size = new Size(width, height);
        this.margins = new Margins(left, 0,0, bottom);
        return (T) this;
    }

    public T inflateLayout(@LayoutRes int layoutId) {
        // Needs the context to be set first. Inflating with a null parent means the layout root's
        // own layout parameters are not applied.
        View view = LayoutInflater.from(this.context).inflate(layoutId, null);
        return setPopupView(view);
    }

    public T setContainerLayout(RelativeLayout layout) {
        this.containerLayout = layout;
        return (T) this;
    }

    public AttachHelper getAttachHelper() {
        return attachHelper;
    }

    /**
     * Sets the holder but leaves cancelable as it was, while bindLifecycleCancelable does the
     * reverse. Either binding can make dismiss skip its liveness check.
     */
    public T bindLifecycle(Lifecycle lifecycle, PopupHolder<Delegate> holder) {
        this.lifecycle = lifecycle;
        this.holder = holder;
        return (T) this;
    }

    public T setHeight(int height) {
        // The value is passed through UiUtils.toPixels with the current context, so the context
        // must already be set. matchHeight and wrapHeight store layout constants directly, with no
        // conversion.
        this.height = UiUtils.toPixels(context, height);
        return (T) this;
    }

    public T bindLifecycleCancelable(Lifecycle lifecycle, boolean cancelable) {
        this.lifecycle = lifecycle;
        this.cancelable = cancelable;
        return (T) this;
    }

    public int getGravity() {
        return gravity;
    }

    public T setActionListener(PopupDelegate.ActionListener actionListener) {
        this.actionListener = actionListener;
        return (T) this;
    }

    public int getWidth() {
        return width;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public T setClickListener(@NonNull PopupDelegate.ViewClickListener viewClickListener) {
        this.clickListener = viewClickListener;
        return (T) this;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public T setDismissListener(PopupDelegate.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return (T) this;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public T setResultListener(PopupDelegate.ResultListener resultListener) {
        this.resultListener = resultListener;
        return (T) this;
    }

    public SparseArray<PopupDelegate.ViewLongClickListener> getLongClickListeners() {
        return longClickListeners;
    }

    public T setLongClickListener(@NonNull PopupDelegate.ViewLongClickListener viewLongClickListener) {
        this.longClickListener = viewLongClickListener;
        return (T) this;
    }

    public T setShowListener(PopupDelegate.ShowListener showListener) {
        this.showListener = showListener;
        return (T) this;
    }

    public int[] getChildIds() {
        return childIds;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public T setAttachHelper(AttachHelper attachHelper) {
        this.attachHelper = attachHelper;
        return (T) this;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public T setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        return (T) this;
    }

    public PopupDelegate.ActionListener getActionListener() {
        return actionListener;
    }

    public PopupDelegate.ViewClickListener getClickListener() {
        return clickListener;
    }

    public PopupDelegate.DismissListener getDismissListener() {
        return dismissListener;
    }

    public T setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return (T) this;
    }

    public T setClickableIds(@IdRes int... viewIds) {
        this.clickableIds = viewIds;
        return (T) this;
    }

    /**
     * Replaces the context and returns void, so it cannot be chained. Sizes set earlier through
     * setWidth or setHeight keep the values converted with the old context.
     */
    public void attachActivity(Activity activity) {
        this.context = activity;

        if (this.attachHelper != null) {
            // The attach helper is notified only when one was set beforehand.
            this.attachHelper.attach(activity);
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public PopupDelegate.ResultListener getResultListener() {
        return resultListener;
    }

    public T setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return (T) this;
    }

    public T setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return (T) this;
    }

    public PopupDelegate.ViewLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public PopupHolder<Delegate> getHolder() {
        return holder;
    }

    public PopupDelegate.ShowListener getShowListener() {
        return showListener;
    }

    public T setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return (T) this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return (T) this;
    }

    public View getRootView() {
        return rootView;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public T setChildIds(@IdRes int... childIds) {
        this.childIds = childIds;
        return (T) this;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public T setElevation(float elevation) {
        this.elevation = elevation;
        return (T) this;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    /**
     * Unlike most setters, this one returns void and cannot be chained.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public int getStyleRes() {
        return styleRes;
    }

    public int getHeight() {
        return height;
    }

    public long getAutoDismissDelay() {
        return autoDismissDelay;
    }

    public float getElevation() {
        return elevation;
    }

    public abstract Popup buildPopup();

    public T setWidth(int width) {
        // Converted with the context held at call time. For example, calling setWidth before any
        // context is set passes null to UiUtils.toPixels.
        this.width = UiUtils.toPixels(context, width);
        return (T) this;
    }

    public T setPopupView(View view) {
        // inflateLayout routes through here, so the last call to either method wins.
        this.popupView = view;
        return (T) this;
    }

    public boolean isOutsideTouchable() {
        return outsideTouchable;
    }

    public Drawable getBackground() {
        return background;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public T setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return (T) this;
    }

    public PopupDelegate.ViewListener getViewListener() {
        return viewListener;
    }

    public T setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return (T) this;
    }

    public SparseArray<PopupDelegate.ViewClickListener> getClickListeners() {
        return clickListeners;
    }

    /**
     * These width and height helpers overwrite any converted size set earlier with a layout
     * constant.
     */
    public T matchWidth() {
        this.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        return (T) this;
    }

    public T setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return (T) this;
    }

    public T matchHeight() {
        this.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        return (T) this;
    }

    public T setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return (T) this;
    }

    public T wrapWidth() {
        this.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        return (T) this;
    }

    public int[] getClickableIds() {
        return clickableIds;
    }

    public T wrapHeight() {
        this.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        return (T) this;
    }

    public View getCustomView() {
        return customView;
    }

    public T setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return (T) this;
    }

    public T setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return (T) this;
    }

    public RelativeLayout getContainerLayout() {
        return containerLayout;
    }
}
