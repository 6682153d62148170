/*
 * Binds the static-IP dialog layout to typed fields for its four text inputs, four value labels
 * and surrounding views. inflate loads the layout and passes its root to bind. bind resolves
 * eleven required descendants in a fixed order and throws on the first one absent, naming its
 * resource. The binding reads no input itself; it only holds the view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.cast.R;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class StaticIpDialogBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it already typed as RecShapeLinearLayout.
     */
    @NonNull
    private final RecShapeLinearLayout rootView;

    @NonNull
    public final TextView button;

    /**
     * editOne to editFour map to the edit_1 to edit_4 ids in that order, so the field number
     * matches the id suffix.
     */
    @NonNull
    public final EditText editOne;

    @NonNull
    public final EditText editTwo;

    @NonNull
    public final EditText editThree;

    @NonNull
    public final EditText editFour;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * dnsValue, gwValue, ipValue and maskValue map to the tv_edit_dns, tv_edit_gw, tv_edit_ip and
     * tv_edit_mask ids; the field names drop the tv_edit prefix.
     */
    @NonNull
    public final TextView dnsValue;

    @NonNull
    public final TextView gwValue;

    @NonNull
    public final TextView ipValue;

    @NonNull
    public final TextView maskValue;

    /**
     * Twelve positional arguments, including four EditTexts and five TextViews. Swapping two of
     * the same type compiles but mislabels the views, so this order must match the call in bind
     * exactly.
     */
    private StaticIpDialogBinding(@NonNull RecShapeLinearLayout rootView,
            @NonNull TextView button, @NonNull EditText editOne, @NonNull EditText editTwo,
            @NonNull EditText editThree, @NonNull EditText editFour, @NonNull ImageView icon,
            @NonNull LinearLayout linearLayout, @NonNull TextView dnsValue,
            @NonNull TextView gwValue, @NonNull TextView ipValue, @NonNull TextView maskValue) {
        this.rootView = rootView;
        this.button = button;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.editFour = editFour;
        this.icon = icon;
        this.linearLayout = linearLayout;
        this.dnsValue = dnsValue;
        this.gwValue = gwValue;
        this.ipValue = ipValue;
        this.maskValue = maskValue;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StaticIpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaticIpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated dialog root is returned and parent only provides
        // layout params.
        View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_4pro_static_ip,
                parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaticIpDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break carries the missing id out. Example: if
        // button, edit_1 and edit_2 are found but edit_3 is not, id holds edit_3's id, the message
        // names it, and edit_4 onward are never searched.
        missingId: {
            id = R.id.button;
            TextView button = ViewFinder.findDescendantById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_1;
            EditText editOne = ViewFinder.findDescendantById(rootView, id);
            if (editOne == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_2;
            EditText editTwo = ViewFinder.findDescendantById(rootView, id);
            if (editTwo == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_3;
            EditText editThree = ViewFinder.findDescendantById(rootView, id);
            if (editThree == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_4;
            EditText editFour = ViewFinder.findDescendantById(rootView, id);
            if (editFour == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.icon;
            ImageView icon = ViewFinder.findDescendantById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.linearLayout;
            LinearLayout linearLayout = ViewFinder.findDescendantById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.tv_edit_dns;
            TextView dnsValue = ViewFinder.findDescendantById(rootView, id);
            if (dnsValue == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.tv_edit_gw;
            TextView gwValue = ViewFinder.findDescendantById(rootView, id);
            if (gwValue == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.tv_edit_ip;
            TextView ipValue = ViewFinder.findDescendantById(rootView, id);
            if (ipValue == null) {
                break missingId;
            }
            id = com.qeeyou.apps.android.onlinetreasure.R.id.tv_edit_mask;
            TextView maskValue = ViewFinder.findDescendantById(rootView, id);
            if (maskValue == null) {
                break missingId;
            }
            // The cast runs only after all eleven lookups succeed, and it throws
            // ClassCastException if the layout root is not a RecShapeLinearLayout.
            return new StaticIpDialogBinding((RecShapeLinearLayout) rootView, button,
                    editOne, editTwo, editThree, editFour, icon, linearLayout, dnsValue,
                    gwValue, ipValue, maskValue);
        }
        // Reached only by a break; getResourceName throws Resources.NotFoundException instead of
        // producing this message if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
