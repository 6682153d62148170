/* Stand-in for XPopup (com.lxj.xpopup, not served by any registry): the Builder that gathers options and makes popups.
 * Short names are the ones the callers use: M dismissOnBackPressed, N dismissOnTouchOutside,
 * S hasShadowBg, V hasStatusBar, Z isCenterHorizontal, e0 isDestroyOnDismiss, f0 isRequestFocus,
 * F atView, k0 navigationBarColor, n0 offsetY, t0 setPopupCallback, r asCustom. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        public Builder M(boolean value) {
            return dismissOnBackPressed(value);
        }

        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        public Builder N(boolean value) {
            return dismissOnTouchOutside(value);
        }

        public Builder S(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder V(boolean hasStatusBar) {
            popupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder Z(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder e0(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder f0(boolean isRequestFocus) {
            popupInfo.isRequestFocus = isRequestFocus;
            return this;
        }

        public Builder F(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder k0(int navigationBarColor) {
            popupInfo.navigationBarColor = navigationBarColor;
            return this;
        }

        public Builder n0(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public Builder t0(XPopupCallback callback) {
            return setPopupCallback(callback);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView r(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel, 0);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content).setButtons(cancelText, confirmText, isHideCancel)
                    .setListener(confirmListener, cancelListener);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                                    OnInputConfirmListener listener) {
            return asInputConfirm(title, content, null, listener);
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence hint,
                                                    OnInputConfirmListener listener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context);
            popup.setInput(hint, listener);
            popup.setTitleContent(title, content);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.setTitle(title);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }
    }
}
