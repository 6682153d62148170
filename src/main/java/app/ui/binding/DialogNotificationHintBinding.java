/*
 * Gives typed access to the notification hint dialog layout, which holds a message TextView and
 * two RecShapeTextViews used as confirm and cancel under a LinearLayout root. Both inflate
 * overloads create the layout detached and hand it to bind. bind checks confirmT, messageT and
 * cancelT in that order and throws a NullPointerException that names the first one absent.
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

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogNotificationHintBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecShapeTextView confirmT;

    @NonNull
    public final TextView messageT;

    @NonNull
    public final RecShapeTextView cancelT;

    private DialogNotificationHintBinding(@NonNull LinearLayout rootView,
            @NonNull RecShapeTextView confirmT, @NonNull TextView messageT,
            @NonNull RecShapeTextView cancelT) {
        this.rootView = rootView;
        this.confirmT = confirmT;
        this.messageT = messageT;
        this.cancelT = cancelT;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificationHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and attached only when attachToParent is true, so that case
     * needs a non-null parent. The one-argument overload passes null and false, leaving the caller
     * to place the root.
     */
    @NonNull
    public static DialogNotificationHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificationHintBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a null result breaks out with id naming the missing
        // view. For example, if confirmT and messageT are found but cancelT is not, the message
        // carries the resource name of R.id.cancelT.
        missingId: {
            id = R.id.confirmT;
            RecShapeTextView confirmT = ViewBindings.findChildViewById(rootView, R.id.confirmT);
            if (confirmT != null) {
                id = R.id.messageT;
                TextView messageT = ViewBindings.findChildViewById(rootView, R.id.messageT);
                if (messageT != null) {
                    id = R.id.cancelT;
                    RecShapeTextView cancelT = ViewBindings.findChildViewById(rootView, R.id.cancelT);
                    if (cancelT != null) {
                        // The root is cast to LinearLayout only after all three children are
                        // found. A root of another type therefore fails with a ClassCastException
                        // here, not with the missing-view error.
                        return new DialogNotificationHintBinding((LinearLayout) rootView, confirmT, messageT, cancelT);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
