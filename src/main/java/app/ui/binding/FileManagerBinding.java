/*
 * Binds the file manager screen: a LinearLayout root and eleven required descendants, among them
 * two shape layouts, a shadow layout, a RecyclerView and two text views. inflate and
 * inflateWithParent inflate the layout and pass its root to bind, which resolves every child in a
 * fixed order. If all are found, bind builds the binding; otherwise it throws, naming the first ID
 * that was missing. Two IDs are read from other packages' R classes, and bind looks those up
 * exactly as it does the app's own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class FileManagerBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot, which exposes the concrete LinearLayout type
     * instead of a plain View.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * topShapeLayout and bottomShapeLayout share a type but come from different IDs,
     * top_shape_layout and bottom_shape_layout.
     */
    @NonNull
    public final RecShapeLinearLayout topShapeLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout titleBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecShapeLinearLayout bottomShapeLayout;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind is the only caller, and it reaches this constructor only once all eleven
     * lookups have returned non-null views.
     */
    private FileManagerBinding(@NonNull LinearLayout rootLayout, @NonNull ConstraintLayout constraintLayout,
                               @NonNull ImageView imageView, @NonNull RecShapeLinearLayout topShapeLayout,
                               @NonNull LinearLayout bodyLayout, @NonNull LinearLayout titleBarLayout,
                               @NonNull RecyclerView recyclerView, @NonNull RecShapeLinearLayout bottomShapeLayout,
                               @NonNull ShadowLayout shadowLayout, @NonNull RelativeLayout relativeLayout,
                               @NonNull TextView statusText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.topShapeLayout = topShapeLayout;
        this.bodyLayout = bodyLayout;
        this.titleBarLayout = titleBarLayout;
        this.recyclerView = recyclerView;
        this.bottomShapeLayout = bottomShapeLayout;
        this.shadowLayout = shadowLayout;
        this.relativeLayout = relativeLayout;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FileManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FileManagerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root itself, which
        // bind then casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileManagerBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first missing one, report its resource name.
        int id;
        missingId: {
            // Each lookup first stores its ID in id so that a break leaves id pointing at the
            // failed lookup; if, say, body_layout is missing, the exception names body_layout and
            // the later lookups are skipped.
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraint_layout);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.top_shape_layout;
            RecShapeLinearLayout topShapeLayout = ViewBindings.findChildViewById(rootView, R.id.top_shape_layout);
            if (topShapeLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.body_layout);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.ly_title_bar;
            LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
            if (titleBarLayout == null) {
                break missingId;
            }

            // This ID comes from the R class of the com.android.puy.puymvpjava package rather than
            // the app's; the same constant is used for both the lookup and id, so the error
            // message matches the search.
            id = com.android.puy.puymvpjava.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
                    com.android.puy.puymvpjava.R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // A missing bottom_shape_layout stops the lookup here even when the views above it
            // were all found.
            id = R.id.bottom_shape_layout;
            RecShapeLinearLayout bottomShapeLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_shape_layout);
            if (bottomShapeLayout == null) {
                break missingId;
            }

            id = R.id.shadow_layout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadow_layout);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relative_layout);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
            if (statusText == null) {
                break missingId;
            }

            // The title text is looked up by the textTitle ID from the androidx.media3.cast R
            // class; as with recyclerView, id and the lookup share one constant.
            id = androidx.media3.cast.R.id.textTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, androidx.media3.cast.R.id.textTitle);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException; the argument
            // order follows the constructor parameters one for one.
            return new FileManagerBinding((LinearLayout) rootView, constraintLayout, imageView, topShapeLayout,
                    bodyLayout, titleBarLayout, recyclerView, bottomShapeLayout, shadowLayout, relativeLayout,
                    statusText, titleText);
        }
        // Only reachable through a break; getResourceName renders the ID as package:type/name for
        // the exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
