/*
 * Binds the item_score_tag layout: a FrameLayout root with two required RecShapeTextView children,
 * focusBtn and normalBtn. inflate builds the tree and delegates to bind. bind returns a full
 * binding or throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScoreTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final RecShapeTextView focusBtn;

    @NonNull
    public final RecShapeTextView normalBtn;

    private ItemScoreTagBinding(@NonNull FrameLayout rootView_,
            @NonNull RecShapeTextView focusBtn,
            @NonNull RecShapeTextView normalBtn) {
        this.rootView_ = rootView_;
        this.focusBtn = focusBtn;
        this.normalBtn = normalBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemScoreTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScoreTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup_, boolean attachToParent) {
        // The parent is used only to build the root's layout params. Attaching happens on the next
        // line, and it needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.item_score_tag, viewGroup_, false);
        if (attachToParent) viewGroup_.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemScoreTagBinding bind(@NonNull View rootView) {
        int id;
        // id follows the lookup in progress. Example: focusBtn is found and normalBtn is null, so
        // id is R.id.normalBtn at the break, and the message names normalBtn.
        missingId: {
            id = R.id.focusBtn;
            RecShapeTextView focusBtn = ViewBindings.findChildViewById(rootView, id);
            if (focusBtn != null) {
                id = R.id.normalBtn;
                RecShapeTextView normalBtn = ViewBindings.findChildViewById(rootView, id);
                if (normalBtn != null) {
                    // A root that is not a FrameLayout fails here with ClassCastException.
                    return new ItemScoreTagBinding((FrameLayout) rootView, focusBtn, normalBtn);
                }
            }
            break missingId;
        }
        // Reached only from the break; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
