/*
 * Turns the activity_setting_ip layout into typed references for a settings screen: a title bar, a
 * content area, four edit fields, texts for ip, mask, netgate and dns, and an action button.
 * inflate always ends in bind. bind checks the eleven child ids in order and either returns a
 * binding with every field non-null or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingIpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by the save_setting id rather than by a name matching the field, so the layout and
     * this class are tied only by that id.
     */
    @NonNull
    public final RecShapeTextView actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The four edit fields are bound from the edit_setting_first, edit_setting_second,
     * edit_setting_three and edit_setting_four ids, checked in that order.
     */
    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText fourthEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final LinearLayout titleBarLayout;

    @NonNull
    public final TextView dnsText;

    @NonNull
    public final TextView ipText;

    @NonNull
    public final TextView maskText;

    @NonNull
    public final TextView netgateText;

    /**
     * Parameter order differs from field declaration order: the edit fields come first and
     * actionButton comes after the two layouts. A new view must go into this signature and into
     * the call in bind at the same position.
     */
    private SettingIpBinding(@NonNull LinearLayout rootView,
            @NonNull EditText firstEditText, @NonNull EditText secondEditText,
            @NonNull EditText thirdEditText, @NonNull EditText fourthEditText,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBarLayout,
            @NonNull RecShapeTextView actionButton, @NonNull TextView dnsText,
            @NonNull TextView ipText, @NonNull TextView maskText, @NonNull TextView netgateText) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.actionButton = actionButton;
        this.dnsText = dnsText;
        this.ipText = ipText;
        this.maskText = maskText;
        this.netgateText = netgateText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingIpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's root, not the parent, as the returned view; bind needs that
        // root to search it and cast it to LinearLayout.
        View root = inflater.inflate(R.layout.activity_setting_ip, parent, false);
        // Attaching by hand keeps the root as what bind receives; attachToParent set to true needs
        // a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingIpBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The fully qualified R and the imported R are the same class here, so both spellings
            // resolve to the same ids.
            id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_first;
            // Each lookup searches only below the root and returns null when the view is absent,
            // which ends the chain and leads to the error path.
            EditText firstEditText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_first);
            if (firstEditText != null) {
                id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_second;
                EditText secondEditText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_second);
                if (secondEditText != null) {
                    id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_three;
                    EditText thirdEditText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_three);
                    if (thirdEditText != null) {
                        id = com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_four;
                        EditText fourthEditText = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.edit_setting_four);
                        if (fourthEditText != null) {
                            id = com.qeeyou.apps.android.onlinetreasure.R.id.layout_content;
                            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.layout_content);
                            if (contentLayout != null) {
                                // id is updated before every lookup, so it names the view whose
                                // check runs next.
                                id = R.id.ly_title_bar;
                                LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
                                if (titleBarLayout != null) {
                                    id = com.qeeyou.apps.android.onlinetreasure.R.id.save_setting;
                                    RecShapeTextView actionButton = ViewBindings.findChildViewById(rootView, com.qeeyou.apps.android.onlinetreasure.R.id.save_setting);
                                    if (actionButton != null) {
                                        id = R.id.tv_edit_dns;
                                        TextView dnsText = ViewBindings.findChildViewById(rootView, R.id.tv_edit_dns);
                                        if (dnsText != null) {
                                            id = R.id.tv_edit_ip;
                                            TextView ipText = ViewBindings.findChildViewById(rootView, R.id.tv_edit_ip);
                                            if (ipText != null) {
                                                id = R.id.tv_edit_mask;
                                                TextView maskText = ViewBindings.findChildViewById(rootView, R.id.tv_edit_mask);
                                                if (maskText != null) {
                                                    id = R.id.tv_edit_netgate;
                                                    TextView netgateText = ViewBindings.findChildViewById(rootView, R.id.tv_edit_netgate);
                                                    if (netgateText != null) {
                                                        // Reached only after all eleven lookups found a
                                                        // view; the root must be a LinearLayout for the
                                                        // cast.
                                                        return new SettingIpBinding((LinearLayout) rootView,
                                                                firstEditText, secondEditText, thirdEditText,
                                                                fourthEditText, contentLayout, titleBarLayout,
                                                                actionButton, dnsText, ipText, maskText,
                                                                netgateText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Taken only after a failed check, since success returned above. The label and the
            // String declared after it share a name without clash, because Java keeps labels and
            // variables apart.
            break missingId;
        }
        // For example, with all four edit fields present but layout_content absent, the fifth
        // check fails while id holds that id, and getResourceName gives a name of the form
        // package:id/layout_content.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named; views after it in the order are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
