/*
 * Binds the `view_ios_style_alert_dialog` layout: two buttons, a divider image, a message text and
 * a title text inside a `LinearLayout` root. `bind` checks each of these by id in turn and, once
 * all are found, builds the binding, which exposes the root a second time as `rootContainerLy`.
 * Callers set the texts and button listeners through the fields and use `getRoot` as the dialog
 * content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class IosAlertDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNeg;

    @NonNull
    public final Button btnPos;

    @NonNull
    public final ImageView imgLine;

    /**
     * This is the root view itself, not a separate child, so it refers to the same object that
     * `getRoot` returns.
     */
    @NonNull
    public final LinearLayout rootContainerLy;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtTitle;

    /**
     * The constructor receives the root twice, once as `rootView` and once as `rootContainerLy`;
     * both always point to the same view.
     */
    private IosAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
            @NonNull Button btnPos, @NonNull ImageView imgLine,
            @NonNull LinearLayout rootContainerLy, @NonNull TextView txtMsg,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnNeg = btnNeg;
        this.btnPos = btnPos;
        this.imgLine = imgLine;
        this.rootContainerLy = rootContainerLy;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IosAlertDialogBinding bind(@NonNull View rootView) {
        // `id` is updated before each lookup, so the exception below names the first view that
        // could not be found.
        int id;
        id = R.id.btn_neg;
        Button btnNeg = ViewBindings.findChildViewById(rootView, R.id.btn_neg);
        if (btnNeg != null) {
            id = R.id.btn_pos;
            Button btnPos = ViewBindings.findChildViewById(rootView, R.id.btn_pos);
            if (btnPos != null) {
                id = R.id.img_line;
                ImageView imgLine = ViewBindings.findChildViewById(rootView, R.id.img_line);
                if (imgLine != null) {
                    // The root is cast rather than looked up, so it can never be reported missing.
                    // If the root is not a `LinearLayout`, this throws `ClassCastException` before
                    // the message and title are checked.
                    LinearLayout rootContainerLy = (LinearLayout) rootView;
                    id = R.id.txt_msg;
                    TextView txtMsg = ViewBindings.findChildViewById(rootView, R.id.txt_msg);
                    if (txtMsg != null) {
                        id = R.id.txt_title;
                        TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
                        if (txtTitle != null) {
                            // Only reached after both buttons, the divider, the message and the
                            // title have all been found.
                            return new IosAlertDialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine, rootContainerLy, txtMsg, txtTitle);
                        }
                    }
                }
            }
        }
        // `getResourceName` maps the failing id to its resource name so the message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IosAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IosAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog root that `bind` expects, not
        // `parent`.
        View root = inflater.inflate(R.layout.view_ios_style_alert_dialog, parent, false);
        // `parent` must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
