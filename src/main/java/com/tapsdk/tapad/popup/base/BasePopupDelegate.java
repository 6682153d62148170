/*
 * Provides the shared behaviour of popup delegates. It takes its settings from a PopupBuilder and
 * drives a core Popup through showing, dismissing and teardown. The constructor runs a fixed chain
 * of init hooks. show and dismiss post their work to the main thread. release unhooks the popup
 * and destroys it. Subclasses supply the content view, the dismiss check and action, and resource
 * cleanup. The type parameter named Popup is distinct from the core Popup class held in the popup
 * field, which is why that field uses the fully qualified name.
 */
package com.tapsdk.tapad.popup.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.popup.core.view.ViewHolder;

import ui.UiUtils;

public abstract class BasePopupDelegate<Config extends PopupBuilder<Config, ?>, Popup> implements PopupDelegate {
    private final Config builder;
    private com.tapsdk.tapad.popup.core.Popup<?> popup;
    private ViewHolder viewHolder;

    /**
     * The hooks run from the superclass constructor, before any subclass constructor body. Hook
     * overrides must therefore not depend on subclass fields assigned in that body. Listeners are
     * wired last, after the config and content view are initialised.
     */
    protected BasePopupDelegate(@NonNull final Config builder) {
        this.builder = builder;
        onBeforeInit();
        initPopupConfig();
        initContentView();
        onAfterInit();
        initListeners();
    }

    @Override
    public void show() {
        // When UiUtils reports the context as not alive, show does nothing: onShown is not called
        // and no auto-dismiss timer is set.
        if (!UiUtils.isAlive(this.getBuilder().getContext())) {
            return;
        }
        UiUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                onShown();
            }
        });
        // A delay of zero or less disables auto-dismiss. A delay of 3000 posts dismiss() to run
        // that much later through UiUtils.runOnMainDelayed.
        if (this.builder.getAutoDismissDelay() <= 0) {
            return;
        }
        UiUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, this.builder.getAutoDismissDelay());
    }

    @Override
    public void setPopup(com.tapsdk.tapad.popup.core.Popup<?> popup) {
        this.popup = popup;
    }

    @Override
    public void dismiss() {
        // Popups that are cancelable or bound to a holder skip the liveness check, and any
        // exception from posting is printed rather than thrown. All other popups are dismissed
        // only while the context is alive.
        if (this.getBuilder().isCancelable() || this.getBuilder().getHolder() != null) {
            try {
                UiUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissWhenReady();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!UiUtils.isAlive(this.getBuilder().getContext())) {
                return;
            }
            UiUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    dismissWhenReady();
                }
            });
        }
    }

    /**
     * The subclass's canDismiss acts as a gate, so a dismiss request, including the automatic one,
     * can be refused.
     */
    private void dismissWhenReady() {
        if (this.canDismiss()) {
            performDismiss();
        }
    }

    protected void onBeforeInit() {
    }

    /**
     * Returns early when there is no popup, so repeated calls are harmless and the first call
     * needs setPopup to have run. Resources are released before the popup is removed as a
     * lifecycle observer and destroyed. After that, the popup and view holder references are
     * dropped.
     */
    protected void release() {
        if (this.popup == null) {
            return;
        }
        releaseResources();
        this.viewHolder = null;
        if (this.getBuilder().getLifecycle() != null) {
            this.getBuilder().getLifecycle().removeObserver(this.popup);
        }
        this.popup.destroy();
        this.popup = null;
    }

    public abstract Popup createPopup();

    public abstract boolean canDismiss();

    public Config getBuilder() {
        return builder;
    }

    public abstract View createView();

    protected abstract void initContentView();

    protected abstract void initPopupConfig();

    protected abstract void initListeners();

    protected abstract void onShown();

    protected void onAfterInit() {
    }

    protected abstract void performDismiss();

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public void setViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    protected abstract void releaseResources();

}
