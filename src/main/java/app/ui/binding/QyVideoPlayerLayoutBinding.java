/*
 * Gives typed access to the views of the qy_video_player_layout layout. inflate and inflateAttach
 * inflate the layout, add it to a parent if asked, and pass the tree to bind, which can also be
 * called on an existing tree. bind looks up nineteen child views in a fixed order. It returns a
 * binding that keeps each view in a final field only when all of them are found; otherwise it
 * throws with the name of the first missing id. The resource ids come from several R classes, and
 * the layout itself from the app's R class, written out in full.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moe.codeest.enviews.ENDownloadView;

/**
 * View Binding class used to access views in <b>qy_video_player_layout.xml</b> file.
 */
public final class QyVideoPlayerLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree as passed to bind and cast to RelativeLayout; getRoot returns it and
     * no other field refers to it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * id: back
     */
    @NonNull
    public final ImageView backImage;

    /**
     * id: back_tiny
     */
    @NonNull
    public final ImageView backTinyImage;

    /**
     * id: bottom_progressbar
     */
    @NonNull
    public final ProgressBar bottomProgress;

    /**
     * id: current
     */
    @NonNull
    public final TextView currentText;

    /**
     * id: extraT
     */
    @NonNull
    public final ImageView topImage;

    /**
     * id: jwtCardLy
     */
    @NonNull
    public final ImageView bottomImage;

    /**
     * id: layout_bottom
     */
    @NonNull
    public final LinearLayout centerLayout;

    /**
     * id: layout_top
     */
    @NonNull
    public final LinearLayout topLayout;

    /**
     * id: loading
     */
    @NonNull
    public final ENDownloadView loadingView;

    /**
     * id: lock_screen
     */
    @NonNull
    public final ImageView lockScreenImage;

    /**
     * id: mPlayerNoiseLy
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * id: mPrivacyReportFy
     */
    @NonNull
    public final FrameLayout frameOverlay;

    /**
     * id: progress
     */
    @NonNull
    public final SeekBar progressSeek;

    /**
     * id: small_close
     */
    @NonNull
    public final ImageView smallCloseImage;

    /**
     * id: start
     */
    @NonNull
    public final ImageView startImage;

    /**
     * id: surface_container
     */
    @NonNull
    public final RelativeLayout surfaceContainer;

    /**
     * id: thumb
     */
    @NonNull
    public final RelativeLayout thumbLayout;

    /**
     * id: total
     */
    @NonNull
    public final TextView totalText;

    /**
     * id: tvVideoPlayResolution
     */
    @NonNull
    public final TextView extraText;

    /**
     * Private constructor reached only from bind; it copies twenty references without checks, so
     * it relies on bind's null checks. Many parameters share a type, so a swapped argument in
     * bind's final call would still compile; the parameter order must match that call.
     */
    private QyVideoPlayerLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView backImage, @NonNull ImageView backTinyImage,
            @NonNull ProgressBar bottomProgress, @NonNull TextView currentText,
            @NonNull ImageView topImage, @NonNull ImageView bottomImage,
            @NonNull LinearLayout centerLayout, @NonNull LinearLayout topLayout,
            @NonNull ENDownloadView loadingView, @NonNull ImageView lockScreenImage,
            @NonNull LinearLayout bottomLayout, @NonNull FrameLayout frameOverlay,
            @NonNull SeekBar progressSeek, @NonNull ImageView smallCloseImage,
            @NonNull ImageView startImage, @NonNull RelativeLayout surfaceContainer,
            @NonNull RelativeLayout thumbLayout, @NonNull TextView totalText,
            @NonNull TextView extraText) {
        // Each field receives the parameter of the same name; the comment on each field records
        // the layout id under which bind found that view.
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.backTinyImage = backTinyImage;
        this.bottomProgress = bottomProgress;
        this.currentText = currentText;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.centerLayout = centerLayout;
        this.topLayout = topLayout;
        this.loadingView = loadingView;
        this.lockScreenImage = lockScreenImage;
        this.bottomLayout = bottomLayout;
        this.frameOverlay = frameOverlay;
        this.progressSeek = progressSeek;
        this.smallCloseImage = smallCloseImage;
        this.startImage = startImage;
        this.surfaceContainer = surfaceContainer;
        this.thumbLayout = thumbLayout;
        this.totalText = totalText;
        this.extraText = extraText;
    }

    /**
     * Returns the root passed to bind; after inflate or inflateAttach it is the freshly inflated
     * tree, not parentView.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Bind existing view tree by given root view.
     *
     * @param rootView
     *         Root view of the bound view tree.
     * @return <b>QyVideoPlayerLayoutBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static QyVideoPlayerLayoutBinding bind(@NonNull View rootView) {
        // R here is the imported androidx.camera.view R class, not the app's; the lookup compares
        // only the integer id. viewId also tracks the lookup in progress so that the final error
        // message can name it.
        int viewId = R.id.back;
        // findChildViewById searches the root's children and their descendants, skipping the root
        // itself, and returns null when none matches; the result is cast to ImageView on
        // assignment.
        ImageView backImage = ViewBindings.findChildViewById(rootView, viewId);
        if (backImage != null) {
            // Each later step follows the same pattern: set viewId, look the view up, and go on
            // only when it is non-null, so no lookup after a missing view ever runs.
            viewId = com.shuyu.gsyvideoplayer.R.id.back_tiny;
            ImageView backTinyImage = ViewBindings.findChildViewById(rootView, viewId);
            if (backTinyImage != null) {
                // App ids are written with the full class path because the short name R already
                // refers to the imported library class.
                viewId = com.qeeyou.apps.android.onlinetreasure.R.id.bottom_progressbar;
                ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, viewId);
                if (bottomProgress != null) {
                    viewId = com.qeeyou.apps.android.onlinetreasure.R.id.current;
                    TextView currentText = ViewBindings.findChildViewById(rootView, viewId);
                    if (currentText != null) {
                        // Example: if this lookup returns null, control skips every nested block
                        // and reaches the throw with viewId still equal to the app's R.id.extraT,
                        // so the message ends with ":id/extraT".
                        viewId = com.qeeyou.apps.android.onlinetreasure.R.id.extraT;
                        ImageView topImage = ViewBindings.findChildViewById(rootView, viewId);
                        if (topImage != null) {
                            viewId = com.qeeyou.apps.android.onlinetreasure.R.id.jwtCardLy;
                            ImageView bottomImage = ViewBindings.findChildViewById(rootView, viewId);
                            if (bottomImage != null) {
                                viewId = com.qeeyou.apps.android.onlinetreasure.R.id.layout_bottom;
                                LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, viewId);
                                if (centerLayout != null) {
                                    viewId = com.qeeyou.apps.android.onlinetreasure.R.id.layout_top;
                                    LinearLayout topLayout = ViewBindings.findChildViewById(rootView, viewId);
                                    if (topLayout != null) {
                                        // The id comes from another library's R class; a view of a
                                        // class other than ENDownloadView under that id fails with
                                        // ClassCastException on assignment rather than with the
                                        // missing-view message.
                                        viewId = com.luck.picture.lib.R.id.loading;
                                        ENDownloadView loadingView = ViewBindings.findChildViewById(rootView, viewId);
                                        if (loadingView != null) {
                                            viewId = com.qeeyou.apps.android.onlinetreasure.R.id.lock_screen;
                                            ImageView lockScreenImage = ViewBindings.findChildViewById(rootView, viewId);
                                            if (lockScreenImage != null) {
                                                viewId = com.qeeyou.apps.android.onlinetreasure.R.id.mPlayerNoiseLy;
                                                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                if (bottomLayout != null) {
                                                    viewId = com.qeeyou.apps.android.onlinetreasure.R.id.mPrivacyReportFy;
                                                    FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (frameOverlay != null) {
                                                        viewId = com.qeeyou.apps.android.onlinetreasure.R.id.progress;
                                                        SeekBar progressSeek = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (progressSeek != null) {
                                                            viewId = com.qeeyou.apps.android.onlinetreasure.R.id.small_close;
                                                            ImageView smallCloseImage = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (smallCloseImage != null) {
                                                                // Another id taken from a library R class; as with
                                                                // the others, only its integer value has to match
                                                                // the id given in the inflated layout.
                                                                viewId = com.lihang.R.id.start;
                                                                ImageView startImage = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (startImage != null) {
                                                                    viewId = com.qeeyou.apps.android.onlinetreasure.R.id.surface_container;
                                                                    RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (surfaceContainer != null) {
                                                                        viewId = com.qeeyou.apps.android.onlinetreasure.R.id.thumb;
                                                                        RelativeLayout thumbLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (thumbLayout != null) {
                                                                            viewId = com.qeeyou.apps.android.onlinetreasure.R.id.total;
                                                                            TextView totalText = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (totalText != null) {
                                                                                // Last of the nineteen lookups; the constructor runs
                                                                                // only after this one succeeds.
                                                                                viewId = com.qeeyou.apps.android.onlinetreasure.R.id.tvVideoPlayResolution;
                                                                                TextView extraText = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (extraText != null) {
                                                                                    // rootView is cast only here, after all children
                                                                                    // were found, so a root that is not a RelativeLayout
                                                                                    // throws ClassCastException at this point. The
                                                                                    // arguments are positional and must follow the
                                                                                    // constructor's parameter order.
                                                                                    return new QyVideoPlayerLayoutBinding((RelativeLayout) rootView, backImage, backTinyImage, bottomProgress, currentText, topImage, bottomImage, centerLayout, topLayout, loadingView, lockScreenImage, bottomLayout, frameOverlay, progressSeek, smallCloseImage, startImage, surfaceContainer, thumbLayout, totalText, extraText);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves viewId through rootView's resources into the
        // "package:type/entry" form; an id those resources do not know raises
        // Resources.NotFoundException instead.
        String viewName = rootView.getResources().getResourceName(viewId);
        // The NullPointerException here reports a missing child view, not a null argument; its
        // message carries the resolved name of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }

    /**
     * Inflate the whole view tree without attach to parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @return <b>QyVideoPlayerLayoutBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static QyVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflate the whole view tree, optionally attaching it to the parent view.
     *
     * @param inflater
     *         Inflater used to inflate the layout view.
     * @param attachTo
     *         Whether view will attach to the parent view or not.
     * @return <b>QyVideoPlayerLayoutBinding</b> object instance.
     * @throws NullPointerException If any required view is not found in the view tree.
     */
    @NonNull
    public static QyVideoPlayerLayoutBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parentView,
            boolean attachTo) {
        // The app's R class is named in full because the short name R points to the imported
        // library class; attachToRoot stays false, and parentView only supplies layout parameters.
        View rootView = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.qy_video_player_layout, parentView, false);
        // When attachTo is true, parentView must be non-null, or addView throws
        // NullPointerException.
        if (attachTo) {
            // The view is added before bind runs, so if a required child is missing, the exception
            // leaves the view already in parentView.
            parentView.addView(rootView);
        }
        // Binds the inflated root, not parentView, so the returned object refers to the layout's
        // own views whether or not it was attached.
        return bind(rootView);
    }
}
