/*
 * Binds the no-find-device dialog layout: a help button area with its image, a know button and a
 * rest text, all under a LinearLayout root. bind checks the four children in order and returns a
 * complete binding, or throws naming the first missing ID. inflate uses
 * layout_no_find_device_dialog from the app's R class and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;

public final class NoFindDeviceDialogBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final RelativeLayout helpButton;
    
    @NonNull
    public final ImageView helpImage;
    
    @NonNull
    public final RecShapeTextView knowButton;
    
    @NonNull
    public final TextView restText;
    
    private NoFindDeviceDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout helpButton, @NonNull ImageView helpImage,
            @NonNull RecShapeTextView knowButton, @NonNull TextView restText) {
        this.root = rootView;
        this.helpButton = helpButton;
        this.helpImage = helpImage;
        this.knowButton = knowButton;
        this.restText = restText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Each step runs only after the previous view was found. For example, if text_know is absent,
     * id is set to its value and textRest is skipped, so the message names text_know only.
     */
    @NonNull
    public static NoFindDeviceDialogBinding bind(@NonNull View rootView) {
        int id;
        // The help button ID is taken from the imported R class. The remaining IDs and the layout
        // are named through the app's fully qualified R class.
        RelativeLayout helpButton = ViewBindings.findChildViewById(rootView, R.id.button);
        if (helpButton == null) {
            id = R.id.button;
        } else {
            ImageView helpImage = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.imageHelp);
            if (helpImage == null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.imageHelp;
            } else {
                RecShapeTextView knowButton = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.text_know);
                if (knowButton == null) {
                    id = com.qeeyou.apps.android.onlinetreasure.R.id.text_know;
                } else {
                    TextView restText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.textRest);
                    if (restText == null) {
                        id = com.qeeyou.apps.android.onlinetreasure.R.id.textRest;
                    } else {
                        return new NoFindDeviceDialogBinding((LinearLayout) rootView, helpButton, helpImage, knowButton, restText);
                    }
                }
            }
        }
    
        // Resolves the recorded ID to package:id/name form, so the exception shows which view the
        // inflated tree lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static NoFindDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static NoFindDeviceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params. A true attachToParent then
        // adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.layout_no_find_device_dialog, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return NoFindDeviceDialogBinding.bind(root);
    }
}
