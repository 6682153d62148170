/*
 * Inflates the dialog_goto_hint_conn_wifi layout and holds typed references to its rounded root
 * and three text views. inflate creates the tree and hands it to bind, which finds the close,
 * retry and Wi-Fi name views in that order. The first absent view ends the search, and its id is
 * reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogGotoHintConnWifiBinding implements ViewBinding {
    @NonNull
    private final RecShapeLinearLayout rootLayout;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView wifiNameText;

    private DialogGotoHintConnWifiBinding(@NonNull RecShapeLinearLayout rootLayout, @NonNull TextView closeText, @NonNull TextView retryText, @NonNull TextView wifiNameText) {
        this.rootLayout = rootLayout;
        this.closeText = closeText;
        this.retryText = retryText;
        this.wifiNameText = wifiNameText;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        // Gives the root typed as RecShapeLinearLayout, narrower than the View that ViewBinding
        // declares.
        return rootLayout;
    }

    @NonNull
    public static DialogGotoHintConnWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGotoHintConnWifiBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, which bind expects;
        // attaching is done separately below when asked.
        View root = inflater.inflate(R.layout.dialog_goto_hint_conn_wifi, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGotoHintConnWifiBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this block skips the return and lands on the throw, with id naming the view
        // that was not found.
        missingId: {
            id = R.id.closeT;
            TextView closeText = ViewBindings.findChildViewById(rootView, R.id.closeT);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.retryT;
            TextView retryText = ViewBindings.findChildViewById(rootView, R.id.retryT);
            if (retryText == null) {
                break missingId;
            }

            id = R.id.wifiNameT;
            TextView wifiNameText = ViewBindings.findChildViewById(rootView, R.id.wifiNameT);
            if (wifiNameText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // RecShapeLinearLayout; it runs only after all three children are found.
            return new DialogGotoHintConnWifiBinding((RecShapeLinearLayout) rootView, closeText,
                    retryText, wifiNameText);
        }
        // For example, if only the retry view is missing, closeText was found, id was then set to
        // R.id.retryT, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
