/*
 * Binds the loading state layout: a RecShapeLinearLayout root with a single required FrameLayout
 * child. bind either returns both views or throws naming loadingFy. The inflate overloads inflate
 * layout_state_ljb_dev_loading and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingStateBinding implements ViewBinding {
    
    @NonNull
    private final RecShapeLinearLayout root;
    
    @NonNull
    public final FrameLayout loadingFrame;
    
    private LoadingStateBinding(@NonNull RecShapeLinearLayout rootView,
            @NonNull FrameLayout loadingFrame) {
        this.root = rootView;
        this.loadingFrame = loadingFrame;
    }
    
    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }
    
    /**
     * With only one lookup, the throw below is reached only when loadingFy is absent. A root of a
     * type other than RecShapeLinearLayout makes the cast throw instead.
     */
    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        int id;
        FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, R.id.loadingFy);
        if (loadingFrame == null) {
            id = R.id.loadingFy;
        } else {
            return new LoadingStateBinding((RecShapeLinearLayout) rootView, loadingFrame);
        }
    
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is a separate addView step, so a null parent is acceptable only with
        // attachToParent false.
        View root = inflater.inflate(R.layout.layout_state_ljb_dev_loading, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return LoadingStateBinding.bind(root);
    }
}
