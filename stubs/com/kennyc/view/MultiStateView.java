/* Stand-in for MultiStateView (com.kennyc.view, the app's customised copy with the extra states
 * CUSTOM and NoNet; not served by any registry): a FrameLayout showing either its content child or
 * the view set for the current state. */
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY, CUSTOM, NoNet
    }

    public interface StateListener {
        void onStateChanged(ViewState viewState);
    }

    private final Map<ViewState, View> stateViews = new EnumMap<>(ViewState.class);
    private View contentView;
    private ViewState viewState = ViewState.CONTENT;
    private StateListener listener;
    private boolean addingStateView;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!addingStateView && contentView == null) {
            contentView = child;
        }
        updateVisibility();
    }

    public View getView(ViewState state) {
        return state == ViewState.CONTENT ? contentView : stateViews.get(state);
    }

    public void setViewForState(View view, ViewState state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(View view, ViewState state, boolean switchToState) {
        View old = getView(state);
        if (old != null && old != view) {
            removeView(old);
        }
        if (state == ViewState.CONTENT) {
            contentView = view;
        } else {
            stateViews.put(state, view);
        }
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addingStateView = true;
            try {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } finally {
                addingStateView = false;
            }
        }
        if (switchToState) {
            setViewState(state);
        } else {
            updateVisibility();
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state == null || state == viewState) {
            updateVisibility();
            return;
        }
        viewState = state;
        updateVisibility();
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /** Whether the content (not a state view) is what is shown. */
    public boolean c() {
        View shown = getView(viewState);
        return shown == null || shown == contentView;
    }

    public StateListener getListener() {
        return listener;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /** Only the current state's view is visible; with no view for it the content stays shown. */
    private void updateVisibility() {
        View shown = getView(viewState);
        if (shown == null) {
            shown = contentView;
        }
        if (contentView != null) {
            contentView.setVisibility(contentView == shown ? VISIBLE : GONE);
        }
        for (View v : stateViews.values()) {
            if (v != null) {
                v.setVisibility(v == shown ? VISIBLE : GONE);
            }
        }
    }
}
