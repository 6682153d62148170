/*
 * Wraps the inflated change-portrait screen layout in one object that holds typed references to
 * its crop view, its finish button, its RelativeLayout root and its embedded title bar. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated root
 * to bind. Both paths end in bind, which looks up each required child in a fixed order. If a child
 * is absent, bind throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.github.cropbitmap.LikeQQCropView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeUserPortraitBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LikeQQCropView cropPortrait;

    @NonNull
    public final Button finishBtn;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Holds the binding of the included title bar, built by ViewCommonTitleBarBinding.bind from
     * the child found under R.id.titleBarV, not the raw included view.
     */
    @NonNull
    public final ViewCommonTitleBarBinding titleBar;

    private ActivityChangeUserPortraitBinding(@NonNull RelativeLayout rootView,
            @NonNull LikeQQCropView cropPortrait, @NonNull Button finishBtn,
            @NonNull RelativeLayout contentLayout, @NonNull ViewCommonTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.cropPortrait = cropPortrait;
        this.finishBtn = finishBtn;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeUserPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and added to the parent afterwards only when
     * asked. Passing parent to inflate still lets its layout parameters be generated. When
     * attachToParent is true, parent must not be null, because parent.addView is called on it.
     */
    @NonNull
    public static ActivityChangeUserPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_user_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeUserPortraitBinding bind(@NonNull View rootView) {
        int id;
        // id is set to each resource id just before that id's lookup. When a lookup returns null,
        // the labeled block is left and id names the missing view. For example, with cropPortraitV
        // present but finishBtn absent, the exception message ends in the resource name of
        // R.id.finishBtn.
        missingId: {
            id = R.id.cropPortraitV;
            LikeQQCropView cropPortrait = ViewBindings.findChildViewById(rootView, R.id.cropPortraitV);
            if (cropPortrait != null) {
                id = R.id.finishBtn;
                Button finishBtn = ViewBindings.findChildViewById(rootView, R.id.finishBtn);
                if (finishBtn != null) {
                    // The root is cast rather than searched for, so contentLayout and rootView end
                    // up as the same RelativeLayout object. This cast runs only after the crop
                    // view and the button are found.
                    RelativeLayout contentLayout = (RelativeLayout) rootView;

                    id = R.id.titleBarV;
                    View titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBarV);
                    if (titleBar != null) {
                        ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);
                        return new ActivityChangeUserPortraitBinding(contentLayout, cropPortrait, finishBtn, contentLayout, binding_titleBar);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
