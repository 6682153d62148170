/*
 * Binds the dialog_goto_hint_conn_local layout, whose root is a RecShapeLinearLayout, to four
 * TextViews: close, setting, info and Wi-Fi name. inflate creates the tree from the layout
 * resource and can attach it to a parent. bind then looks up the four views in order and builds
 * the binding only when all are present. Otherwise it throws NullPointerException naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

/**
 * View binding for the {@code dialog_goto_hint_conn_local} layout.
 */
public final class DialogGotoHintConnLocalBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout root;

    @NonNull
    public final TextView closeT;

    @NonNull
    public final TextView settingT;

    @NonNull
    public final TextView infoT;

    @NonNull
    public final TextView wifiNameT;

    /**
     * Private, so every instance comes through bind with all four views already checked for null.
     */
    private DialogGotoHintConnLocalBinding(
            @NonNull RecShapeLinearLayout root,
            @NonNull TextView closeT,
            @NonNull TextView settingT,
            @NonNull TextView infoT,
            @NonNull TextView wifiNameT) {
        this.root = root;
        this.closeT = closeT;
        this.settingT = settingT;
        this.infoT = infoT;
        this.wifiNameT = wifiNameT;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogGotoHintConnLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGotoHintConnLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. A non-null parent only supplies layout params, and
        // adding to the parent happens below.
        View root = inflater.inflate(R.layout.dialog_goto_hint_conn_local, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGotoHintConnLocalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookups run closeT, settingT, infoT, wifiNameT. If closeT and wifiNameT are both absent,
        // the error names closeT because the block breaks at the first failure.
        missingId: {
            id = R.id.closeT;
            TextView closeT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (closeT == null) {
                break missingId;
            }

            id = R.id.settingT;
            TextView settingT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (settingT == null) {
                break missingId;
            }

            id = R.id.infoT;
            TextView infoT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (infoT == null) {
                break missingId;
            }

            id = R.id.wifiNameT;
            TextView wifiNameT = (TextView) ViewFinder.findDescendantById(rootView, id);
            if (wifiNameT == null) {
                break missingId;
            }

            // The root is cast directly. A root that is not a RecShapeLinearLayout throws
            // ClassCastException, not the missing-view error.
            return new DialogGotoHintConnLocalBinding((RecShapeLinearLayout) rootView, closeT,
                    settingT, infoT, wifiNameT);
        }
        // getResourceName converts the failing int id into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
