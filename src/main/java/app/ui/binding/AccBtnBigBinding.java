/*
 * Holds typed references to the twelve child views of a layout whose root is a FrameLayout, so
 * callers use fields instead of repeated id lookups. inflate calls inflateAttach with no parent.
 * inflateAttach inflates the layout resource, adds it to a parent if asked, and hands the view to
 * bind. bind resolves every child id in a fixed order and builds the instance only when all of
 * them are found; otherwise it throws, naming the first missing id. getRoot returns the same view
 * that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;

/**
 * View binding for the layout {@code layout_qy_acc_btn_big}.
 */
public final class AccBtnBigBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
     * FrameLayout type.
     */
    @NonNull private final FrameLayout root;
    @NonNull public final ImageView accAreaImgV;
    @NonNull public final RecShapeRelativeLayout accAreaRy;
    @NonNull public final LinearLayout accBtnLy;
    @NonNull public final RecShapeLinearLayout accBtnRy;
    @NonNull public final ShadowLayout accBtnSly;
    @NonNull public final TextView accBtnT;
    @NonNull public final AutoRotationImageView accIngImgV;
    @NonNull public final RelativeLayout accIngRy;
    @NonNull public final ImageView accIngTagImgV;
    @NonNull public final ImageView accTagImgV;

    @NonNull public final RecShapeTextView appDownloadT;

    @NonNull public final RecShapeTextView notInstallT;

    /**
     * Private, so instances come only from bind, which has already found every argument in the
     * view tree.
     */
    private AccBtnBigBinding(@NonNull FrameLayout root, @NonNull ImageView accAreaImgV,
             @NonNull RecShapeRelativeLayout accAreaRy, @NonNull LinearLayout accBtnLy,
             @NonNull RecShapeLinearLayout accBtnRy, @NonNull ShadowLayout accBtnSly,
             @NonNull TextView accBtnT, @NonNull AutoRotationImageView accIngImgV,
             @NonNull RelativeLayout accIngRy, @NonNull ImageView accIngTagImgV,
             @NonNull ImageView accTagImgV, @NonNull RecShapeTextView appDownloadT,
             @NonNull RecShapeTextView notInstallT) {
        this.root = root;
        this.accAreaImgV = accAreaImgV;
        this.accAreaRy = accAreaRy;
        this.accBtnLy = accBtnLy;
        this.accBtnRy = accBtnRy;
        this.accBtnSly = accBtnSly;
        this.accBtnT = accBtnT;
        this.accIngImgV = accIngImgV;
        this.accIngRy = accIngRy;
        this.accIngTagImgV = accIngTagImgV;
        this.accTagImgV = accTagImgV;
        this.appDownloadT = appDownloadT;
        this.notInstallT = notInstallT;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AccBtnBigBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the result is a detached root; the caller must add
        // it to a hierarchy.
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static AccBtnBigBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // attachToRoot is false even when attach is true. The parent only supplies layout params
        // during inflation, and the view is attached explicitly below.
        View root = inflater.inflate(R.layout.layout_qy_acc_btn_big, parent, false);
        // addView is called on parent, so attach true needs a non-null parent.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccBtnBigBinding bind(@NonNull View rootView) {

        // Set before each lookup, so when a lookup fails it still holds the failing id for the
        // error path below.
        int id;

        // Labeled block: any null lookup breaks out to the throw after it, and only a full pass
        // reaches the return inside.
        missingId: {
            id = R.id.accAreaImgV;
            // findChildViewById searches the descendants of rootView, so the root's own id is not
            // matched.
            ImageView accAreaImgV = ViewBindings.findChildViewById(rootView, id);
            if(accAreaImgV == null) {
                break missingId;
            }
            id = R.id.accAreaRy;
            RecShapeRelativeLayout accAreaRy = ViewBindings.findChildViewById(rootView, id);
            if(accAreaRy == null) {
                break missingId;
            }
            id = R.id.accBtnLy;
            LinearLayout accBtnLy = ViewBindings.findChildViewById(rootView, id);
            if(accBtnLy == null) {
                break missingId;
            }
            id = R.id.accBtnRy;
            RecShapeLinearLayout accBtnRy = ViewBindings.findChildViewById(rootView, id);
            if(accBtnRy == null) {
                break missingId;
            }
            id = R.id.accBtnSly;
            ShadowLayout accBtnSly = ViewBindings.findChildViewById(rootView, id);
            if(accBtnSly == null) {
                break missingId;
            }
            id = R.id.accBtnT;
            TextView accBtnT = ViewBindings.findChildViewById(rootView, id);
            if(accBtnT == null) {
                break missingId;
            }
            id = R.id.accIngImgV;
            AutoRotationImageView accIngImgV = ViewBindings.findChildViewById(rootView, id);
            if(accIngImgV == null) {
                break missingId;
            }
            id = R.id.accIngRy;
            RelativeLayout accIngRy = ViewBindings.findChildViewById(rootView, id);
            if(accIngRy == null) {
                break missingId;
            }
            id = R.id.accIngTagImgV;
            ImageView accIngTagImgV = ViewBindings.findChildViewById(rootView, id);
            if(accIngTagImgV == null) {
                break missingId;
            }
            id = R.id.accTagImgV;
            ImageView accTagImgV = ViewBindings.findChildViewById(rootView, id);
            if(accTagImgV == null) {
                break missingId;
            }
            id = R.id.appDownloadT;
            RecShapeTextView appDownloadT = ViewBindings.findChildViewById(rootView, id);
            if(appDownloadT == null) {
                break missingId;
            }
            id = R.id.notInstallT;
            RecShapeTextView notInstallT = ViewBindings.findChildViewById(rootView, id);
            if(notInstallT == null) {
                break missingId;
            }
            // The cast needs the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here instead of the missing-id error.
            return new AccBtnBigBinding((FrameLayout) rootView, accAreaImgV, accAreaRy, accBtnLy, accBtnRy,
                    accBtnSly, accBtnT, accIngImgV, accIngRy, accIngTagImgV, accTagImgV, appDownloadT, notInstallT);
        }
        // For example, if accAreaImgV and accAreaRy are found but accBtnLy is not, id still equals
        // R.id.accBtnLy. getResourceName turns it into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
