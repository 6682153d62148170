package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.puy.puymvpjava.R;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;

/**
 * A view binding class for the layout "layout/view_hide_network_wifi_pop"
 * @see com.qeeyou.apps.android.onlinetreasure.R.layout#view_hide_network_wifi_pop
 * @see HideNetworkWifiPopBinding#bind(View)
 * @see HideNetworkWifiPopBinding#inflate(LayoutInflater)
 * @see HideNetworkWifiPopBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class HideNetworkWifiPopBinding implements ViewBinding {
    // region Fields
    /** An instance of a {@link RecShapeLinearLayout} which is referred by this binding object. */
    @NonNull
    private final RecShapeLinearLayout root;

    /** A view field of the given instance. */
    @NonNull
    public final EditText passwordEdit;

    /** A view field of the given instance. */
    @NonNull
    public final EditText ssidEdit;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView iconImage;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView wifiIconImage;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout1;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout2;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout3;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout4;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout5;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout6;

    /** A view field of the given instance. */
    @NonNull
    public final LinearLayout optionLayout7;

    /** A view field of the given instance. */
    @NonNull
    public final RecyclerView recyclerView;

    /** A view field of the given instance. */
    @NonNull
    public final RelativeLayout footerLayout;

    /** A view field of the given instance. */
    @NonNull
    public final TextView backText;

    /** A view field of the given instance. */
    @NonNull
    public final TextView labelText1;

    /** A view field of the given instance. */
    @NonNull
    public final TextView labelText2;

    /** A view field of the given instance. */
    @NonNull
    public final TextView labelText3;

    /** A view field of the given instance. */
    @NonNull
    public final TextView labelText4;

    /** A view field of the given instance. */
    @NonNull
    public final TextView labelText5;

    /** A view field of the given instance. */
    @NonNull
    public final TextView labelText6;
    // endregion

    // region Constructor
    /** Initializes the current instance with the provided parameters. */
    private HideNetworkWifiPopBinding(@NonNull RecShapeLinearLayout root, @NonNull ImageView iconImage, @NonNull ImageView wifiIconImage, @NonNull LinearLayout optionLayout1, @NonNull LinearLayout optionLayout2, @NonNull LinearLayout optionLayout3, @NonNull LinearLayout optionLayout4, @NonNull LinearLayout optionLayout5, @NonNull LinearLayout optionLayout6, @NonNull LinearLayout optionLayout7, @NonNull EditText ssidEdit, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout footerLayout, @NonNull TextView backText, @NonNull TextView labelText1, @NonNull TextView labelText2, @NonNull TextView labelText3, @NonNull TextView labelText4, @NonNull TextView labelText5, @NonNull TextView labelText6, @NonNull EditText passwordEdit) {
        // Parameter order differs from field order: passwordEdit is last and iconImage comes
        // first. Many arguments share a type (seven LinearLayouts, seven TextViews, two
        // EditTexts), so a swap would compile and bind the wrong views.
        this.root = root;
        this.iconImage = iconImage;
        this.wifiIconImage = wifiIconImage;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.optionLayout4 = optionLayout4;
        this.optionLayout5 = optionLayout5;
        this.optionLayout6 = optionLayout6;
        this.optionLayout7 = optionLayout7;
        this.ssidEdit = ssidEdit;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.backText = backText;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.passwordEdit = passwordEdit;
    }
    // endregion

    // region Properties
    @Override
    @NonNull
    public RecShapeLinearLayout getRoot() {
        // Returns the view passed to bind, typed as the RecShapeLinearLayout at the layout's root.
        return root;
    }
    // endregion

    // region Inflate
    /**
     * The static method which allows you to inflate
     * and bind an instance {@link HideNetworkWifiPopBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @return Instance of {@link HideNetworkWifiPopBinding}.
     */
    @NonNull
    public static HideNetworkWifiPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root element's layout parameters are not applied and the view stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The static method which allows you to inflate
     * and bind an instance {@link HideNetworkWifiPopBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @param root Parent view of the inflated layout.
     * @param attached True, if inflated layout should be attached to the {@code root} view.
     * @return Instance of {@link HideNetworkWifiPopBinding}.
     */
    @NonNull
    public static HideNetworkWifiPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attached) {
        // The app's R is written out in full because the unqualified R in this file is the
        // imported com.android.puy.puymvpjava.R. attachToRoot is false so bind gets the inflated
        // layout.
        @NonNull View layout = layoutInflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.view_hide_network_wifi_pop, root, false);
        // attached true requires a non-null root; addView on null throws NullPointerException.
        if (attached) {
            root.addView(layout);
        }

        return bind(layout);
    }
    // endregion

    // region Bind
    /**
     * The static method which allows you to bind
     * an instance of {@link HideNetworkWifiPopBinding} to the given {@code view}.
     * @param view The view to bind to.
     * @return Instance of {@link HideNetworkWifiPopBinding}.
     * @throws NullPointerException If one of the requested view fields to bind doesn't exist in the given {@code view}.
     */
    @NonNull
    public static HideNetworkWifiPopBinding bind(@NonNull View view) {
        // region Properties
        int id;
        // endregion

        missingId: {
            // id is set before each lookup so that a break names the first view not found. Lookups
            // run in this order and stop at the first miss. Unqualified R.id values here resolve
            // through the imported R class.
            id = R.id.iconImg;
            @Nullable ImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImg);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.imgBackArrow;
            @Nullable ImageView wifiIconImage = ViewBindings.findChildViewById(view, R.id.imgBackArrow);
            if (wifiIconImage == null) {
                break missingId;
            }

            // All seven option layouts are required. A layout with fewer of them fails at the
            // first one absent.
            id = R.id.optionLayout1;
            @Nullable LinearLayout optionLayout1 = ViewBindings.findChildViewById(view, R.id.optionLayout1);
            if (optionLayout1 == null) {
                break missingId;
            }

            id = R.id.optionLayout2;
            @Nullable LinearLayout optionLayout2 = ViewBindings.findChildViewById(view, R.id.optionLayout2);
            if (optionLayout2 == null) {
                break missingId;
            }

            id = R.id.optionLayout3;
            @Nullable LinearLayout optionLayout3 = ViewBindings.findChildViewById(view, R.id.optionLayout3);
            if (optionLayout3 == null) {
                break missingId;
            }

            id = R.id.optionLayout4;
            @Nullable LinearLayout optionLayout4 = ViewBindings.findChildViewById(view, R.id.optionLayout4);
            if (optionLayout4 == null) {
                break missingId;
            }

            id = R.id.optionLayout5;
            @Nullable LinearLayout optionLayout5 = ViewBindings.findChildViewById(view, R.id.optionLayout5);
            if (optionLayout5 == null) {
                break missingId;
            }

            id = R.id.optionLayout6;
            @Nullable LinearLayout optionLayout6 = ViewBindings.findChildViewById(view, R.id.optionLayout6);
            if (optionLayout6 == null) {
                break missingId;
            }

            id = R.id.optionLayout7;
            @Nullable LinearLayout optionLayout7 = ViewBindings.findChildViewById(view, R.id.optionLayout7);
            if (optionLayout7 == null) {
                break missingId;
            }

            id = R.id.ssidEdit;
            @Nullable EditText ssidEdit = ViewBindings.findChildViewById(view, R.id.ssidEdit);
            if (ssidEdit == null) {
                break missingId;
            }

            // The RecyclerView is only found here. No adapter or layout manager is set on it in
            // this class.
            id = R.id.recyclerView;
            @Nullable RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            @Nullable RelativeLayout footerLayout = ViewBindings.findChildViewById(view, R.id.footerLayout);
            if (footerLayout == null) {
                break missingId;
            }

            // This is the only lookup here that uses the app's own R; every other id goes through
            // the imported R.
            id = com.qeeyou.apps.android.onlinetreasure.R.id.textBack;
            @Nullable TextView backText = ViewBindings.findChildViewById(view, com.qeeyou.apps.android.onlinetreasure.R.id.textBack);
            if (backText == null) {
                break missingId;
            }

            // Six label texts are required, one fewer than the option layouts. Each is checked
            // separately.
            id = R.id.textLabel1;
            @Nullable TextView labelText1 = ViewBindings.findChildViewById(view, R.id.textLabel1);
            if (labelText1 == null) {
                break missingId;
            }

            id = R.id.textLabel2;
            @Nullable TextView labelText2 = ViewBindings.findChildViewById(view, R.id.textLabel2);
            if (labelText2 == null) {
                break missingId;
            }

            id = R.id.textLabel3;
            @Nullable TextView labelText3 = ViewBindings.findChildViewById(view, R.id.textLabel3);
            if (labelText3 == null) {
                break missingId;
            }

            id = R.id.textLabel4;
            @Nullable TextView labelText4 = ViewBindings.findChildViewById(view, R.id.textLabel4);
            if (labelText4 == null) {
                break missingId;
            }

            id = R.id.textLabel5;
            @Nullable TextView labelText5 = ViewBindings.findChildViewById(view, R.id.textLabel5);
            if (labelText5 == null) {
                break missingId;
            }

            id = R.id.textLabel6;
            @Nullable TextView labelText6 = ViewBindings.findChildViewById(view, R.id.textLabel6);
            if (labelText6 == null) {
                break missingId;
            }

            // passwordEdit is looked up last. It is reported as missing only if every earlier view
            // was found.
            id = R.id.wifiPwdEdit;
            @Nullable EditText passwordEdit = ViewBindings.findChildViewById(view, R.id.wifiPwdEdit);
            if (passwordEdit == null) {
                break missingId;
            }

            // Instantiating the current instance.
            return new HideNetworkWifiPopBinding((RecShapeLinearLayout) view, iconImage, wifiIconImage, optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5, optionLayout6, optionLayout7, ssidEdit, recyclerView, footerLayout, backText, labelText1, labelText2, labelText3, labelText4, labelText5, labelText6, passwordEdit);
        }
        // region Error
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // endregion
    }
    // endregion
}
