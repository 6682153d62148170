/*
 * Binds the `layout_platform_me_trophy_item` layout: a `LinearLayout` root holding three images
 * and four texts. `bind` casts the root first and then checks seven ids in a fixed order, building
 * the binding only when all are present. The root is exposed both through `getRoot` and as
 * `containerLy`. Callers fill the images and texts per item through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * Instances come only from `bind`, so all eight view fields are non-null, and `containerLy` and
 * the root are the same object.
 */
public final class TrophyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cupImgV;

    @NonNull
    public final TextView descT;

    @NonNull
    public final ImageView logoImgV;

    /**
     * The root view itself under a second name; it is never looked up by id.
     */
    @NonNull
    public final LinearLayout containerLy;

    @NonNull
    public final TextView percentT;

    @NonNull
    public final ImageView rightImgV;

    @NonNull
    public final TextView separatorT;

    @NonNull
    public final TextView titleT;

    /**
     * `rootView` and `containerLy` receive the same object here, because `bind` passes the root
     * for both.
     */
    private TrophyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cupImgV,
            @NonNull TextView descT, @NonNull ImageView logoImgV,
            @NonNull LinearLayout containerLy, @NonNull TextView percentT,
            @NonNull ImageView rightImgV, @NonNull TextView separatorT, @NonNull TextView titleT) {
        this.rootView = rootView;
        this.cupImgV = cupImgV;
        this.descT = descT;
        this.logoImgV = logoImgV;
        this.containerLy = containerLy;
        this.percentT = percentT;
        this.rightImgV = rightImgV;
        this.separatorT = separatorT;
        this.titleT = titleT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrophyItemBinding bind(@NonNull View rootView) {
        int id;
        // The cast happens before any lookup. A root that is not a `LinearLayout` fails with
        // `ClassCastException` here, without any id being checked.
        LinearLayout containerLy = (LinearLayout) rootView;
        // From here on, `id` always holds the id being searched, so the failure path names the
        // first child that is absent.
        id = R.id.cupImgV;
        // Lookup order runs `cupImgV`, `descT`, `logoImgV`, `percentT`, `rightImgV`, `separatorT`,
        // `titleT`. For example, if `percentT` and `titleT` are both missing, the error names
        // `percentT`.
        ImageView cupImgV = ViewBindings.findChildViewById(rootView, R.id.cupImgV);
        if (cupImgV != null) {
            id = R.id.descT;
            TextView descT = ViewBindings.findChildViewById(rootView, R.id.descT);
            if (descT != null) {
                id = R.id.logoImgV;
                ImageView logoImgV = ViewBindings.findChildViewById(rootView, R.id.logoImgV);
                if (logoImgV != null) {
                    id = R.id.percentT;
                    TextView percentT = ViewBindings.findChildViewById(rootView, R.id.percentT);
                    if (percentT != null) {
                        id = R.id.rightImgV;
                        ImageView rightImgV = ViewBindings.findChildViewById(rootView, R.id.rightImgV);
                        if (rightImgV != null) {
                            id = R.id.separatorT;
                            TextView separatorT = ViewBindings.findChildViewById(rootView, R.id.separatorT);
                            if (separatorT != null) {
                                id = R.id.titleT;
                                TextView titleT = ViewBindings.findChildViewById(rootView, R.id.titleT);
                                if (titleT != null) {
                                    // Reached only when all seven lookups returned non-null views.
                                    return new TrophyItemBinding((LinearLayout) rootView, cupImgV, descT, logoImgV, containerLy, percentT, rightImgV, separatorT, titleT);
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` converts the failing numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrophyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrophyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root, not `parent`, is returned to `bind`, while
        // `parent` still provides layout params.
        View root = inflater.inflate(R.layout.layout_platform_me_trophy_item, parent, false);
        // If attachToParent is true, `parent` must not be null, or `addView` throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
