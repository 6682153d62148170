/*
 * Binds dialog_hint_cancel_commonly, whose root is a RecShapeLinearLayout holding close and
 * setting texts, a device list container and a device-count hint. bind checks the four children in
 * order and throws with the resource name of the first one absent; the inflate overloads inflate
 * and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class HintCancelDialogBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout rootLayout;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final LinearLayout deviceListLayout;

    @NonNull
    public final TextView deviceNumHintText;

    @NonNull
    public final TextView settingText;

    private HintCancelDialogBinding(@NonNull RecShapeLinearLayout rootLayout,
            @NonNull TextView closeText, @NonNull LinearLayout deviceListLayout,
            @NonNull TextView deviceNumHintText, @NonNull TextView settingText) {
        this.rootLayout = rootLayout;
        this.closeText = closeText;
        this.deviceListLayout = deviceListLayout;
        this.deviceNumHintText = deviceNumHintText;
        this.settingText = settingText;
    }

    @NonNull
    public static HintCancelDialogBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so if closeT and deviceListLy are found but deviceNumHintT
        // is not, the exception names deviceNumHintT.
        int id = R.id.closeT;
        TextView closeText = ViewBindings.findChildViewById(rootView, id);
        if (closeText != null) {
            id = R.id.deviceListLy;
            LinearLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceListLayout != null) {
                id = R.id.deviceNumHintT;
                TextView deviceNumHintText = ViewBindings.findChildViewById(rootView, id);
                if (deviceNumHintText != null) {
                    id = R.id.settingT;
                    TextView settingText = ViewBindings.findChildViewById(rootView, id);
                    if (settingText != null) {
                        // The root is cast to RecShapeLinearLayout only after all four children
                        // were found; a root of another type throws a ClassCastException here.
                        return new HintCancelDialogBinding((RecShapeLinearLayout) rootView, closeText, deviceListLayout, deviceNumHintText, settingText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static HintCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HintCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent only for layout params; attaching, if requested, happens
        // on the next step.
        View root = inflater.inflate(R.layout.dialog_hint_cancel_commonly, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootLayout;
    }
}
