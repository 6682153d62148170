package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View Binding class used to access views in <b>layout_state_ljb_game_loading.xml</b> file.
 */
public final class GameLoadingBinding implements ViewBinding {
    /**
     * This is the same object as loadingLayout. The layout has no child lookups, so the root is
     * the only bound view.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout loadingLayout;

    private GameLoadingBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout loadingLayout) {
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bind existing view tree by given root view.
     *
     * @param rootView
     *         Root view of the bound view tree.
     * @return <b>GameLoadingBinding</b> object instance.
     * @throws NullPointerException If the root view is null.
     */
    @NonNull
    public static GameLoadingBinding bind(@NonNull View rootView) {
        // Casting null never throws in Java. Without this check, a null root would pass the cast
        // below and be stored silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout fails here with ClassCastException.
        FrameLayout loadingLayout = (FrameLayout) rootView;
        return new GameLoadingBinding(loadingLayout, loadingLayout);
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>GameLoadingBinding</b> object instance.
     */
    @NonNull
    public static GameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>GameLoadingBinding</b> object instance.
     */
    @NonNull
    public static GameLoadingBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // The view is inflated without attaching, so the returned view is the layout root. A true
        // attachTo with a null parentView throws on addView.
        View view = inflater.inflate(R.layout.layout_state_ljb_game_loading, parentView, false);
        if (attachTo) {
            parentView.addView(view);
        }
        return bind(view);
    }
}
