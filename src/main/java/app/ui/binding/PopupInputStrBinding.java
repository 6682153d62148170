/*
 * Binds an input popup under a CardView root. It holds title and message texts, a framed EditText,
 * confirm and cancel texts, and two divider views inside a ConstraintLayout. bind resolves the
 * nine children in a fixed order and returns a binding only when all are present; otherwise it
 * throws naming the first missing ID. The IDs come from several R classes: the imported one, two
 * other libraries' R classes and the app's, each named explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.sobot.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupInputStrBinding implements ViewBinding {
    
    /**
     * Kept as the concrete CardView, matching the cast in bind, so getRoot returns card-specific
     * API.
     */
    @NonNull
    private final CardView root;
    
    @NonNull
    public final TextView cancelButton;
    
    @NonNull
    public final TextView confirmText;
    
    @NonNull
    public final EditText inputEdit;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final RecShapeFrameLayout inputLayout;
    
    @NonNull
    public final TextView messageText;
    
    @NonNull
    public final TextView titleText;
    
    /**
     * The two divider fields are plain Views, so callers get only the general View API on them.
     */
    @NonNull
    public final View bottomLine;
    
    @NonNull
    public final View centerLine;
    
    private PopupInputStrBinding(@NonNull CardView rootView, @NonNull TextView cancelButton,
            @NonNull TextView confirmText, @NonNull EditText inputEdit,
            @NonNull ConstraintLayout contentLayout, @NonNull RecShapeFrameLayout inputLayout,
            @NonNull TextView messageText, @NonNull TextView titleText, @NonNull View bottomLine,
            @NonNull View centerLine) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.confirmText = confirmText;
        this.inputEdit = inputEdit;
        this.contentLayout = contentLayout;
        this.inputLayout = inputLayout;
        this.messageText = messageText;
        this.titleText = titleText;
        this.bottomLine = bottomLine;
        this.centerLine = centerLine;
    }
    
    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
    
    /**
     * Lookups run in this order: cancel, confirm, input, content layout, input frame, message,
     * title, bottom line, center line. Each runs only when all earlier ones succeeded, so at most
     * one ID is reported. For example, with et_input absent, the first two lookups pass, id
     * becomes the et_input ID, and the six later views are never searched.
     */
    @NonNull
    public static PopupInputStrBinding bind(@NonNull View rootView) {
        int id;
        // btn_cancel is read from the imported R class. Every later lookup names its R class in
        // full.
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (cancelButton == null) {
            id = R.id.btn_cancel;
        } else {
            TextView confirmText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.btn_confirm);
            if (confirmText == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.btn_confirm;
            } else {
                EditText inputEdit = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.et_input);
                if (inputEdit == null) {
                    id = com.qeeyou.apps.android.onlinetreasure.R.id.et_input;
                } else {
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.lyt_content);
                    if (contentLayout == null) {
                        id = com.qeeyou.apps.android.onlinetreasure.R.id.lyt_content;
                    } else {
                        RecShapeFrameLayout inputLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.lyt_input);
                        if (inputLayout == null) {
                            id = com.qeeyou.apps.android.onlinetreasure.R.id.lyt_input;
                        } else {
                            // The message text ID here, and the title ID after it, are read from
                            // two other libraries' R classes rather than the app's.
                            TextView messageText = ViewBindings.findChildViewById(rootView, com.android.puy.puymvpjava.R.id.tv_msg);
                            if (messageText == null) {
                                id = com.android.puy.puymvpjava.R.id.tv_msg;
                            } else {
                                TextView titleText = ViewBindings.findChildViewById(rootView, com.qiyou.adlib.R.id.tv_title);
                                if (titleText == null) {
                                    id = com.qiyou.adlib.R.id.tv_title;
                                } else {
                                    View bottomLine = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.v_bottom_line);
                                    if (bottomLine == null) {
                                        id = com.qeeyou.apps.android.onlinetreasure.R.id.v_bottom_line;
                                    } else {
                                        View centerLine = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.v_center_line);
                                        if (centerLine == null) {
                                            id = com.qeeyou.apps.android.onlinetreasure.R.id.v_center_line;
                                        } else {
                                            // The cast runs only after all nine lookups succeed. A
                                            // root that is not a CardView therefore surfaces as
                                            // ClassCastException rather than the missing-view
                                            // message.
                                            return new PopupInputStrBinding((CardView) rootView, cancelButton, confirmText, inputEdit, contentLayout, inputLayout, messageText, titleText, bottomLine, centerLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    
        // Every branch that does not return sets id, so it is always assigned here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static PopupInputStrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static PopupInputStrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's R class. The parent only supplies layout params, and a
        // true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.popup_input_str, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return PopupInputStrBinding.bind(root);
    }
}
