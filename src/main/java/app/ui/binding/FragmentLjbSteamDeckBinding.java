/*
 * Inflates fragment_ljb_steam_deck and exposes its rounded root, two frame containers and a
 * MultiStateView as final fields. inflate builds the tree without attaching it during inflation,
 * optionally adds it to a parent, and hands it to bind. bind resolves the content frame, the tip
 * frame and the state view in that order. It creates the binding only when all three exist;
 * otherwise it throws with the resource name of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLjbSteamDeckBinding implements ViewBinding {
    @NonNull
    private final RecShapeFrameLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout tipFrame;

    @NonNull
    public final MultiStateView multiStateView;

    private FragmentLjbSteamDeckBinding(@NonNull RecShapeFrameLayout rootLayout, @NonNull FrameLayout contentFrame, @NonNull FrameLayout tipFrame, @NonNull MultiStateView multiStateView) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.tipFrame = tipFrame;
        this.multiStateView = multiStateView;
    }

    @Override
    @NonNull
    public RecShapeFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentLjbSteamDeckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLjbSteamDeckBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the call returns the layout root rather than the parent; the
        // parent is still used for the root's layout params.
        View root = inflater.inflate(R.layout.fragment_ljb_steam_deck, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLjbSteamDeckBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // id is updated before each lookup so that, after a break, it holds exactly the id whose
        // view was null.
        missingId: {
            id = R.id.ljbSteamDeckContentFy;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.ljbSteamDeckContentFy);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.ljbSteamDeckTipFy;
            FrameLayout tipFrame = ViewBindings.findChildViewById(rootView, R.id.ljbSteamDeckTipFy);
            if (tipFrame == null) {
                break missingId;
            }

            id = R.id.multiStateHomeV;
            MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, R.id.multiStateHomeV);
            if (multiStateView == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed; a root of any other type
            // throws ClassCastException.
            return new FragmentLjbSteamDeckBinding((RecShapeFrameLayout) rootView, contentFrame,
                    tipFrame, multiStateView);
        }
        // Example: if the tip frame is absent, id was set to R.id.ljbSteamDeckTipFy, and the
        // multi-state lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
