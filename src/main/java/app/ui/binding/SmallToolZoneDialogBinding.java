/*
 * Binds a dialog layout rooted at a RecShapeRelativeLayout that holds an ImageView, a TextView, a
 * RoundedImageView, a RecyclerView and a RelativeLayout. inflate or inflateAttach produces the
 * root. bind resolves the five ids in order and returns a populated binding, or throws with the
 * first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View binding for the layout {@code dialog_bottom_pop_smalltool_zone}.
 */
public final class SmallToolZoneDialogBinding implements ViewBinding {
    @NonNull private final RecShapeRelativeLayout root;
    @NonNull public final ImageView closeImgV;
    @NonNull public final TextView gameNameT;
    @NonNull public final RoundedImageView logoImgV;
    @NonNull public final RecyclerView mainRecyclerV;
    @NonNull public final RelativeLayout titleRy;

    private SmallToolZoneDialogBinding(@NonNull RecShapeRelativeLayout root,
                        @NonNull ImageView closeImgV, @NonNull TextView gameNameT,
                        @NonNull RoundedImageView logoImgV, @NonNull RecyclerView mainRecyclerV,
                        @NonNull RelativeLayout titleRy) {
        this.root = root;
        this.closeImgV = closeImgV;
        this.gameNameT = gameNameT;
        this.logoImgV = logoImgV;
        this.mainRecyclerV = mainRecyclerV;
        this.titleRy = titleRy;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmallToolZoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static SmallToolZoneDialogBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attachToRoot false, the parent only informs layout params. attach true adds the
        // view via addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_pop_smalltool_zone, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallToolZoneDialogBinding bind(@NonNull View rootView) {

        // Tracks the id being resolved; at the break it identifies the first view that was not
        // found.
        int id;

        missingId: {
            id = R.id.closeImgV;
            ImageView closeImgV = ViewBindings.findChildViewById(rootView, id);
            if(closeImgV == null) {
                break missingId;
            }
            id = R.id.gameNameT;
            TextView gameNameT = ViewBindings.findChildViewById(rootView, id);
            if(gameNameT == null) {
                break missingId;
            }
            id = R.id.logoImgV;
            // findChildViewById is generic, so the cast happens at this assignment. If the layout
            // uses a different view class, it throws ClassCastException here.
            RoundedImageView logoImgV = ViewBindings.findChildViewById(rootView, id);
            if(logoImgV == null) {
                break missingId;
            }
            id = R.id.mainRecyclerV;
            RecyclerView mainRecyclerV = ViewBindings.findChildViewById(rootView, id);
            if(mainRecyclerV == null) {
                break missingId;
            }
            id = R.id.titleRy;
            RelativeLayout titleRy = ViewBindings.findChildViewById(rootView, id);
            if(titleRy == null) {
                break missingId;
            }


            // The cast needs the layout root to be a RecShapeRelativeLayout, the type getRoot
            // returns.
            return new SmallToolZoneDialogBinding((RecShapeRelativeLayout) rootView,
                            closeImgV, gameNameT, logoImgV, mainRecyclerV, titleRy);
        }
        // If only titleRy is absent, all four earlier lookups succeed, id ends at R.id.titleRy,
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
