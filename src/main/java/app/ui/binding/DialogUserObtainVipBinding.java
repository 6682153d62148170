/*
 * Holds typed references to the five child views of the dialog_user_obtain_vip layout and to its
 * RecShapeRelativeLayout root. inflate builds the view tree and passes its root to bind. bind
 * finds each required view in a fixed order and throws a NullPointerException at the first one
 * that is missing; only when all are found does it call the private constructor. The fields are
 * final, so a binding always refers to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * dialog_user_obtain_vip的ViewBinding实现
 */
public final class DialogUserObtainVipBinding implements ViewBinding {
    /**
     * Root typed as the library's RecShapeRelativeLayout; getRoot returns it without a cast on the
     * caller's side.
     */
    @NonNull
    private final RecShapeRelativeLayout rootLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RecShapeTextView experienceButton;
    @NonNull
    public final RelativeLayout obtainContentLayout;
    @NonNull
    public final TextView obtainHoursText;
    @NonNull
    public final TextView obtainTitleText;

    /**
     * Private so that instances come only from bind, after each of the five views has passed its
     * null check.
     */
    private DialogUserObtainVipBinding(@NonNull RecShapeRelativeLayout rootLayout,
                                         @NonNull ImageView closeImage,
                                         @NonNull RecShapeTextView experienceButton,
                                         @NonNull RelativeLayout obtainContentLayout,
                                         @NonNull TextView obtainHoursText,
                                         @NonNull TextView obtainTitleText) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.experienceButton = experienceButton;
        this.obtainContentLayout = obtainContentLayout;
        this.obtainHoursText = obtainHoursText;
        this.obtainTitleText = obtainTitleText;
    }

    @Override
    @NonNull
    public RecShapeRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogUserObtainVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserObtainVipBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout parameters while
        // attachment happens only when attachToParent is true. In that case parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_user_obtain_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserObtainVipBinding bind(@NonNull View rootView) {
        // DialogAlertHintBinding also looks up the closeImgV ID, which is harmless: each bind
        // searches only the descendants of the root it is given, so only this layout's view is
        // found.
        ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImgV);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.closeImgV));
        }

        RecShapeTextView experienceButton = ViewBindings.findChildViewById(rootView, R.id.experienceBtn);
        if (experienceButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.experienceBtn));
        }

        RelativeLayout obtainContentLayout = ViewBindings.findChildViewById(rootView, R.id.obtainContentRy);
        if (obtainContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.obtainContentRy));
        }

        TextView obtainHoursText = ViewBindings.findChildViewById(rootView, R.id.obtainHoursT);
        if (obtainHoursText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.obtainHoursT));
        }

        // Last lookup; a missing title view here means the earlier lookups succeeded, but their
        // results are dropped with the exception.
        TextView obtainTitleText = ViewBindings.findChildViewById(rootView, R.id.obtainTitleT);
        if (obtainTitleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.obtainTitleT));
        }

        // Throws ClassCastException if the view passed to bind is not a RecShapeRelativeLayout.
        return new DialogUserObtainVipBinding((RecShapeRelativeLayout) rootView,
                closeImage, experienceButton, obtainContentLayout, obtainHoursText,
                obtainTitleText);
    }
}
