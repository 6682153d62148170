/*
 * Turns the layout_state_ljb_game_empty layout into typed references to a button, two text views
 * and an icon under a LinearLayout root. inflate always ends in bind. bind looks the four views up
 * in order and either returns a binding whose fields are all non-null or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class LjbGameEmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecShapeButton checkGameDevButton;

    @NonNull
    public final TextView goToAllDeviceText;

    @NonNull
    public final TextView goToBackHomeText;

    @NonNull
    public final ImageView iconImage;

    private LjbGameEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull RecShapeButton checkGameDevButton,
            @NonNull TextView goToAllDeviceText, @NonNull TextView goToBackHomeText,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.checkGameDevButton = checkGameDevButton;
        this.goToAllDeviceText = goToAllDeviceText;
        this.goToBackHomeText = goToBackHomeText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LjbGameEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LjbGameEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater's return value as the layout's root, which bind needs to search
        // and cast. The parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_state_ljb_game_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root inflated from this layout; nothing is inflated here.
     */
    @NonNull
    public static LjbGameEmptyStateBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.checkGameDevBtn;
            RecShapeButton checkGameDevButton = ViewBindings.findChildViewById(rootView, R.id.checkGameDevBtn);
            if (checkGameDevButton != null) {
                id = R.id.goToAllDeviceT;
                TextView goToAllDeviceText = ViewBindings.findChildViewById(rootView, R.id.goToAllDeviceT);
                if (goToAllDeviceText != null) {
                    id = R.id.goToBackHomeT;
                    TextView goToBackHomeText = ViewBindings.findChildViewById(rootView, R.id.goToBackHomeT);
                    if (goToBackHomeText != null) {
                        // The icon id is read from coil's R class. id and the lookup use the same
                        // field, so a failure names this view.
                        id = coil.base.R.id.icon;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, coil.base.R.id.icon);
                        if (iconImage != null) {
                            // Reached only after all four lookups succeed; a root that is not a
                            // LinearLayout fails at the cast.
                            return new LjbGameEmptyStateBinding((LinearLayout) rootView, checkGameDevButton,
                                    goToAllDeviceText, goToBackHomeText, iconImage);
                        }
                    }
                }
            }
            // Taken only on a failed check, leaving the block for the error path.
            break missingId;
        }
        // For example, with goToBackHomeT absent, id was set to R.id.goToBackHomeT just before
        // that lookup, so the thrown message ends in that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
