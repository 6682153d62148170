/*
 * Wraps a dialog layout whose RecShapeRelativeLayout root holds one required GridView. inflate
 * builds the layout and passes its root to bind. bind looks up the grid by ID and either returns
 * the binding or throws NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameAssistantDialogBinding implements ViewBinding {
    @NonNull
    private final RecShapeRelativeLayout root;

    @NonNull
    public final GridView assistantGrid;

    private GameAssistantDialogBinding(@NonNull RecShapeRelativeLayout root,
                                       @NonNull GridView assistantGrid) {
        this.root = root;
        this.assistantGrid = assistantGrid;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameAssistantDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameAssistantDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself, which bind
        // casts; the parent only contributes layout params.
        View root = inflater.inflate(R.layout.dialog_game_assistant, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameAssistantDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the grid is missing, id still holds this value for the error message below.
            id = R.id.assistantGV;
            GridView assistantGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (assistantGrid == null) {
                break missingId;
            }
            // The root is cast rather than looked up; a different root class throws
            // ClassCastException here.
            return new GameAssistantDialogBinding((RecShapeRelativeLayout) rootView,
                    assistantGrid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
