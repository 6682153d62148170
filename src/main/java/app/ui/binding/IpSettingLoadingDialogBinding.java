/*
 * Wraps the dialog_ip_setting_loading layout, whose root must be a RecShapeLinearLayout. bind
 * looks up no child views and only casts the root, so the binding exposes nothing but getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class IpSettingLoadingDialogBinding implements ViewBinding {
    @NonNull private final RecShapeLinearLayout root;

    private IpSettingLoadingDialogBinding(@NonNull final RecShapeLinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IpSettingLoadingDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpSettingLoadingDialogBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.dialog_ip_setting_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpSettingLoadingDialogBinding bind(@NonNull final View rootView) {
        // An explicit check, since @NonNull is not enforced at run time. A null argument fails
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other root class throws a ClassCastException here.
        RecShapeLinearLayout rootViewRoot = (RecShapeLinearLayout) rootView;

        return new IpSettingLoadingDialogBinding(rootViewRoot);
    }
}
