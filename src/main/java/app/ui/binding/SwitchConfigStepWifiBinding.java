/*
 * Binds a Wi-Fi configuration step dialog: a RecShapeLinearLayout root and eighteen required
 * descendants, including hint and error texts, key and value text pairs for IP, port and proxy
 * settings, two hotspot state texts, and a divider. inflate and inflateWithParent inflate the
 * dialog and pass its root to bind. bind looks up every child in a fixed order; if all are found
 * it builds the binding, and otherwise it throws, naming the first missing ID. Because the
 * constructor is private, bind is the only way to get an instance, so every field is non-null once
 * a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SwitchConfigStepWifiBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot as the concrete RecShapeLinearLayout, so callers can
     * use the shape layout's own API without a cast.
     */
    @NonNull
    private final RecShapeLinearLayout rootLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView centerHintText;

    /**
     * Typed as plain View, so any view class under divideLineV satisfies the lookup; the other
     * children have to match their declared types.
     */
    @NonNull
    public final View divideLine;

    @NonNull
    public final LinearLayout hintInfoLayout;

    /**
     * hotSpotOpenedText and hotSpotUnOpenText are separate views from separate IDs; both are
     * required, even though they have the same type.
     */
    @NonNull
    public final RecShapeTextView hotSpotOpenedText;

    @NonNull
    public final RecShapeTextView hotSpotUnOpenText;

    /**
     * The IP, port and proxy settings each use a key text and a value text, each pair looked up by
     * its own two IDs.
     */
    @NonNull
    public final TextView ipSetKeyText;

    @NonNull
    public final TextView ipSetValText;

    @NonNull
    public final TextView netErrorText;

    @NonNull
    public final TextView portSetKeyText;

    @NonNull
    public final TextView portSetValText;

    /**
     * The proxy key and value texts are bound as separate fields; this layout is looked up as its
     * own required view too.
     */
    @NonNull
    public final RelativeLayout proxySetAreaLayout;

    @NonNull
    public final TextView proxySetKeyText;

    @NonNull
    public final TextView proxySetValText;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView remarkInfoText;

    @NonNull
    public final TextView topTitleText;

    @NonNull
    public final TextView viewH5Text;

    /**
     * Private; bind calls it only after all eighteen lookups have returned non-null views, in the
     * same order as the parameters.
     */
    private SwitchConfigStepWifiBinding(@NonNull RecShapeLinearLayout rootLayout, @NonNull TextView cancelText,
                                        @NonNull TextView centerHintText, @NonNull View divideLine,
                                        @NonNull LinearLayout hintInfoLayout,
                                        @NonNull RecShapeTextView hotSpotOpenedText,
                                        @NonNull RecShapeTextView hotSpotUnOpenText, @NonNull TextView ipSetKeyText,
                                        @NonNull TextView ipSetValText, @NonNull TextView netErrorText,
                                        @NonNull TextView portSetKeyText, @NonNull TextView portSetValText,
                                        @NonNull RelativeLayout proxySetAreaLayout, @NonNull TextView proxySetKeyText,
                                        @NonNull TextView proxySetValText, @NonNull TextView questionText,
                                        @NonNull TextView remarkInfoText, @NonNull TextView topTitleText,
                                        @NonNull TextView viewH5Text) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.centerHintText = centerHintText;
        this.divideLine = divideLine;
        this.hintInfoLayout = hintInfoLayout;
        this.hotSpotOpenedText = hotSpotOpenedText;
        this.hotSpotUnOpenText = hotSpotUnOpenText;
        this.ipSetKeyText = ipSetKeyText;
        this.ipSetValText = ipSetValText;
        this.netErrorText = netErrorText;
        this.portSetKeyText = portSetKeyText;
        this.portSetValText = portSetValText;
        this.proxySetAreaLayout = proxySetAreaLayout;
        this.proxySetKeyText = proxySetKeyText;
        this.proxySetValText = proxySetValText;
        this.questionText = questionText;
        this.remarkInfoText = remarkInfoText;
        this.topTitleText = topTitleText;
        this.viewH5Text = viewH5Text;
    }

    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SwitchConfigStepWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the dialog root is returned detached and without
        // container layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SwitchConfigStepWifiBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so inflate returns the dialog's own root, which bind later
        // casts; the parent, when given, only provides layout params.
        View root = inflater.inflate(R.layout.dialog_switch_config_step_wifi, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchConfigStepWifiBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first missing one, report its resource name.
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves it holding the ID being
            // searched; for example, if cancelT and centerHintT are found but divideLineV is not,
            // the message names divideLineV and the fifteen later lookups never run.
            id = R.id.cancelT;
            TextView cancelText = ViewBindings.findChildViewById(rootView, R.id.cancelT);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.centerHintT;
            TextView centerHintText = ViewBindings.findChildViewById(rootView, R.id.centerHintT);
            if (centerHintText == null) {
                break missingId;
            }

            // The lookup is typed as View to match the divideLine field.
            id = R.id.divideLineV;
            View divideLine = ViewBindings.findChildViewById(rootView, R.id.divideLineV);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.hintInfoLy;
            LinearLayout hintInfoLayout = ViewBindings.findChildViewById(rootView, R.id.hintInfoLy);
            if (hintInfoLayout == null) {
                break missingId;
            }

            // Both hotspot texts must be RecShapeTextView instances; a view of another type under
            // these IDs fails the assignment.
            id = R.id.hotSpotOpenedT;
            RecShapeTextView hotSpotOpenedText = ViewBindings.findChildViewById(rootView, R.id.hotSpotOpenedT);
            if (hotSpotOpenedText == null) {
                break missingId;
            }

            id = R.id.hotSpotUnOpenT;
            RecShapeTextView hotSpotUnOpenText = ViewBindings.findChildViewById(rootView, R.id.hotSpotUnOpenT);
            if (hotSpotUnOpenText == null) {
                break missingId;
            }

            id = R.id.ipSetKeyT;
            TextView ipSetKeyText = ViewBindings.findChildViewById(rootView, R.id.ipSetKeyT);
            if (ipSetKeyText == null) {
                break missingId;
            }

            id = R.id.ipSetValT;
            TextView ipSetValText = ViewBindings.findChildViewById(rootView, R.id.ipSetValT);
            if (ipSetValText == null) {
                break missingId;
            }

            id = R.id.netErrorT;
            TextView netErrorText = ViewBindings.findChildViewById(rootView, R.id.netErrorT);
            if (netErrorText == null) {
                break missingId;
            }

            id = R.id.portSetKeyT;
            TextView portSetKeyText = ViewBindings.findChildViewById(rootView, R.id.portSetKeyT);
            if (portSetKeyText == null) {
                break missingId;
            }

            id = R.id.portSetValT;
            TextView portSetValText = ViewBindings.findChildViewById(rootView, R.id.portSetValT);
            if (portSetValText == null) {
                break missingId;
            }

            // This one is a RelativeLayout, unlike the TextView lookups around it.
            id = R.id.proxySetAreaRy;
            RelativeLayout proxySetAreaLayout = ViewBindings.findChildViewById(rootView, R.id.proxySetAreaRy);
            if (proxySetAreaLayout == null) {
                break missingId;
            }

            id = R.id.proxySetKeyT;
            TextView proxySetKeyText = ViewBindings.findChildViewById(rootView, R.id.proxySetKeyT);
            if (proxySetKeyText == null) {
                break missingId;
            }

            id = R.id.proxySetValT;
            TextView proxySetValText = ViewBindings.findChildViewById(rootView, R.id.proxySetValT);
            if (proxySetValText == null) {
                break missingId;
            }

            id = R.id.questionT;
            TextView questionText = ViewBindings.findChildViewById(rootView, R.id.questionT);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.remarkInfoT;
            TextView remarkInfoText = ViewBindings.findChildViewById(rootView, R.id.remarkInfoT);
            if (remarkInfoText == null) {
                break missingId;
            }

            id = R.id.topTitleT;
            TextView topTitleText = ViewBindings.findChildViewById(rootView, R.id.topTitleT);
            if (topTitleText == null) {
                break missingId;
            }

            // The last lookup; passing it means every field has a non-null view and the
            // constructor call below can go ahead.
            id = R.id.viewH5T;
            TextView viewH5Text = ViewBindings.findChildViewById(rootView, R.id.viewH5T);
            if (viewH5Text == null) {
                break missingId;
            }

            // The root must be a RecShapeLinearLayout, or the cast throws ClassCastException; the
            // arguments follow the constructor parameters one for one.
            return new SwitchConfigStepWifiBinding((RecShapeLinearLayout) rootView, cancelText, centerHintText,
                    divideLine, hintInfoLayout, hotSpotOpenedText, hotSpotUnOpenText, ipSetKeyText, ipSetValText,
                    netErrorText, portSetKeyText, portSetValText, proxySetAreaLayout, proxySetKeyText, proxySetValText,
                    questionText, remarkInfoText, topTitleText, viewH5Text);
        }
        // Reached only through a break; getResourceName turns the recorded ID into its
        // package:type/name form so the exception says which view is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
