package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;

/**
 * A view binding class for the layout "layout/activity_bind_page"
 * @see R.layout#activity_bind_page
 * @see BindPageBinding#bind(View)
 * @see BindPageBinding#inflate(LayoutInflater)
 * @see BindPageBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
@SuppressWarnings("unused")
public final class BindPageBinding implements ViewBinding {
    // region Fields
    /** An instance of a {@link RelativeLayout} which is referred by this binding object. */
    @NonNull
    private final RelativeLayout root;

    /** A view field of the given instance. */
    @NonNull
    public final AutoRotationImageView checkRouterWifiImage;

    /** A view field of the given instance. */
    @NonNull
    public final ImageView checkRouterWifiArrow;

    /** A view field of the given instance. */
    @NonNull
    public final RelativeLayout bindLjbLayout;

    /** A view field of the given instance. */
    @NonNull
    public final RelativeLayout bindLjbPlugInLayout;

    /** A view field of the given instance. */
    @NonNull
    public final FrameLayout noticeTipLayout;

    /** A view field of the given instance. */
    @NonNull
    public final TextView statusText;

    /** A view field of the given instance. */
    @NonNull
    public final TextView supportedRoutersText;

    /** A view field of the given instance. */
    @NonNull
    public final TitleBarBinding titleBar;
    // endregion

    // region Constructor
    /** Initializes the current instance with the provided parameters. */
    private BindPageBinding(@NonNull RelativeLayout root, @NonNull TextView statusText, @NonNull AutoRotationImageView checkRouterWifiImage, @NonNull ImageView checkRouterWifiArrow, @NonNull RelativeLayout bindLjbLayout, @NonNull RelativeLayout bindLjbPlugInLayout, @NonNull FrameLayout noticeTipLayout, @NonNull TextView supportedRoutersText, @NonNull TitleBarBinding titleBar) {
        // Parameter order differs from field order, with statusText second. Callers must follow
        // the parameter list: two TextViews and two RelativeLayouts share types, so a swap would
        // still compile.
        this.root = root;
        this.statusText = statusText;
        this.checkRouterWifiImage = checkRouterWifiImage;
        this.checkRouterWifiArrow = checkRouterWifiArrow;
        this.bindLjbLayout = bindLjbLayout;
        this.bindLjbPlugInLayout = bindLjbPlugInLayout;
        this.noticeTipLayout = noticeTipLayout;
        this.supportedRoutersText = supportedRoutersText;
        this.titleBar = titleBar;
    }
    // endregion

    // region Properties
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view that was passed to bind, typed as the layout's root RelativeLayout.
        return root;
    }
    // endregion

    // region Inflate
    /**
     * The static method which allows you to inflate
     * and bind an instance {@link BindPageBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @return Instance of {@link BindPageBinding}.
     */
    @NonNull
    public static BindPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root element's layout parameters are not applied and the view is
        // left detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The static method which allows you to inflate
     * and bind an instance {@link BindPageBinding} to the given {@code layoutInflater}.
     * @param layoutInflater The instance of the layout inflater.
     * @param root Parent view of the inflated layout.
     * @param attached True, if inflated layout should be attached to the {@code root} view.
     * @return Instance of {@link BindPageBinding}.
     */
    @NonNull
    public static BindPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attached) {
        // attachToRoot is false so inflate returns the inflated layout, not root, and bind
        // receives the RelativeLayout it casts to.
        @NonNull View layout = layoutInflater.inflate(R.layout.activity_bind_page, root, false);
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
     * an instance of {@link BindPageBinding} to the given {@code view}.
     * @param view The view to bind to.
     * @return Instance of {@link BindPageBinding}.
     * @throws NullPointerException If one of the requested view fields to bind doesn't exist in the given {@code view}.
     */
    @NonNull
    public static BindPageBinding bind(@NonNull View view) {
        // region Properties
        int id;
        // endregion

        missingId: {
            // id is set before each lookup so that a break names the first view not found; later
            // ids are never checked once one is missing.
            id = R.id.btnStatus;
            @Nullable TextView statusText = ViewBindings.findChildViewById(view, R.id.btnStatus);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.imageCheckRouterWifi;
            // The found view must really be an AutoRotationImageView; a plain ImageView with this
            // id fails with ClassCastException at this assignment.
            @Nullable AutoRotationImageView checkRouterWifiImage = ViewBindings.findChildViewById(view, R.id.imageCheckRouterWifi);
            if (checkRouterWifiImage == null) {
                break missingId;
            }

            id = R.id.imageCheckRouterWifiArrow;
            @Nullable ImageView checkRouterWifiArrow = ViewBindings.findChildViewById(view, R.id.imageCheckRouterWifiArrow);
            if (checkRouterWifiArrow == null) {
                break missingId;
            }

            id = R.id.lyBindLjb;
            @Nullable RelativeLayout bindLjbLayout = ViewBindings.findChildViewById(view, R.id.lyBindLjb);
            if (bindLjbLayout == null) {
                break missingId;
            }

            id = R.id.lyBindLjbPlugIn;
            @Nullable RelativeLayout bindLjbPlugInLayout = ViewBindings.findChildViewById(view, R.id.lyBindLjbPlugIn);
            if (bindLjbPlugInLayout == null) {
                break missingId;
            }

            id = R.id.noticeBindLjbTipFy;
            @Nullable FrameLayout noticeTipLayout = ViewBindings.findChildViewById(view, R.id.noticeBindLjbTipFy);
            if (noticeTipLayout == null) {
                break missingId;
            }

            id = R.id.textPluginSupportedRouters;
            @Nullable TextView supportedRoutersText = ViewBindings.findChildViewById(view, R.id.textPluginSupportedRouters);
            if (supportedRoutersText == null) {
                break missingId;
            }

            // The title bar is an included layout. Only its root view is looked up here, typed as
            // a plain View.
            id = R.id.titleBarV;
            @Nullable View titleBar = ViewBindings.findChildViewById(view, R.id.titleBarV);
            if (titleBar == null) {
                break missingId;
            }
            // Checks on views inside the title bar are left to TitleBarBinding.bind. This method
            // only confirms that the title bar's own root exists.
            @NonNull TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

            // Instantiating the current instance.
            return new BindPageBinding((RelativeLayout) view, statusText, checkRouterWifiImage, checkRouterWifiArrow, bindLjbLayout, bindLjbPlugInLayout, noticeTipLayout, supportedRoutersText, titleBarBinding);
        }
        // region Error
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // endregion
    }
    // endregion
}
