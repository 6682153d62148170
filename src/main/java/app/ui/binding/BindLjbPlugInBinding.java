/*
 * Holds typed references to the views of the activity_bind_ljb_plug_in layout: a status view, a
 * title view, two layouts, a bind button and three step labels. Callers either inflate the layout
 * through an inflate overload or pass an already inflated root to bind, and both paths end in
 * bind. bind resolves every child ID and builds one immutable instance. A missing child stops
 * construction with an exception naming its ID, so a returned binding has all eight child fields
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.BindProcessStatusView;
import widget.BindProcessTitleView;
import widget.QyButton;

public final class BindLjbPlugInBinding implements ViewBinding {
    
    /**
     * Private and reached through getRoot, which returns it with its concrete LinearLayout type
     * rather than as a plain View.
     */
    @NonNull
    private final LinearLayout root;
    
    @NonNull
    public final BindProcessStatusView statusView;
    
    @NonNull
    public final BindProcessTitleView titleView;
    
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    public final LinearLayout titleBarLayout;
    
    @NonNull
    public final QyButton bindButton;
    
    @NonNull
    public final TextView stepOneText;
    
    @NonNull
    public final TextView stepTwoText;
    
    @NonNull
    public final TextView stepThreeText;
    
    /**
     * Private, so instances come only from bind, which passes a view it has found for every
     * argument.
     */
    private BindLjbPlugInBinding(@NonNull LinearLayout rootView,
            @NonNull BindProcessStatusView statusView, @NonNull BindProcessTitleView titleView,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBarLayout,
            @NonNull QyButton bindButton, @NonNull TextView stepOneText,
            @NonNull TextView stepTwoText, @NonNull TextView stepThreeText) {
        this.root = rootView;
        this.statusView = statusView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.bindButton = bindButton;
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.stepThreeText = stepThreeText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Looks up each required child in a fixed order, with one null check per view. The first
     * lookup that returns null records its ID and skips all later lookups, so only one missing
     * view is reported even when several are absent. The root must itself be a LinearLayout. The
     * cast runs only after every lookup succeeds, so a root of another type throws
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static BindLjbPlugInBinding bind(@NonNull View rootView) {
        // Holds the ID of the first missing view. Control falls out of the nesting to the code
        // after it only when some lookup failed, so the ID is always assigned by then.
        int id;
        BindProcessStatusView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
        if (statusView == null) {
            id = R.id.statusView;
        } else {
            BindProcessTitleView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
            if (titleView == null) {
                id = R.id.titleView;
            } else {
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.lytContent);
                if (contentLayout == null) {
                    id = R.id.lytContent;
                } else {
                    LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, R.id.ly_title_bar);
                    if (titleBarLayout == null) {
                        id = R.id.ly_title_bar;
                    } else {
                        QyButton bindButton = ViewBindings.findChildViewById(rootView, R.id.btn_bind);
                        if (bindButton == null) {
                            id = R.id.btn_bind;
                        } else {
                            TextView stepOneText = ViewBindings.findChildViewById(rootView, R.id.tv_one);
                            if (stepOneText == null) {
                                id = R.id.tv_one;
                            } else {
                                TextView stepTwoText = ViewBindings.findChildViewById(rootView, R.id.tv_two);
                                if (stepTwoText == null) {
                                    id = R.id.tv_two;
                                } else {
                                    TextView stepThreeText = ViewBindings.findChildViewById(rootView, R.id.tv_three);
                                    if (stepThreeText == null) {
                                        id = R.id.tv_three;
                                    } else {
                                        return new BindLjbPlugInBinding((LinearLayout) rootView, statusView, titleView, contentLayout, titleBarLayout, bindButton, stepOneText, stepTwoText, stepThreeText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    
        // getResourceName gives the ID in package:id/name form. For example, if statusView through
        // ly_title_bar are found but btn_bind is not, the message ends in :id/btn_bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static BindLjbPlugInBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static BindLjbPlugInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the root by hand. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bind_ljb_plug_in, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return BindLjbPlugInBinding.bind(root);
    }
}
