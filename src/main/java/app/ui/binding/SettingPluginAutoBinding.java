/*
 * Binds a LinearLayout-rooted layout with a RecShapeRelativeLayout, a TextView and an included
 * title bar wrapped in ViewCommonTitleBarBinding. inflate and inflateAttach create the root and
 * pass it to bind. bind looks up the three ids in order and throws, naming the first one that is
 * missing.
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

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * View binding for the layout {@code activity_setting_ljb_plugin_auto}.
 */
public final class SettingPluginAutoBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final RecShapeRelativeLayout autoUpgradeTimeRy;
    @NonNull public final TextView autoUpgradeTimeT;
    /**
     * A nested binding for the included title bar, not a bare view.
     */
    @NonNull public final ViewCommonTitleBarBinding titleBar;

    private SettingPluginAutoBinding(@NonNull LinearLayout root,
                @NonNull RecShapeRelativeLayout autoUpgradeTimeRy, @NonNull TextView autoUpgradeTimeT,
                @NonNull ViewCommonTitleBarBinding titleBar) {
        this.root = root;
        this.autoUpgradeTimeRy = autoUpgradeTimeRy;
        this.autoUpgradeTimeT = autoUpgradeTimeT;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingPluginAutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater,null,false);
    }

    @NonNull
    public static SettingPluginAutoBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attachToRoot false, the parent only supplies layout params. addView attaches when
        // asked, so attach true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_ljb_plugin_auto, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingPluginAutoBinding bind(@NonNull View rootView) {

        int id;

        missingId: {
            id = R.id.autoUpgradeTimeRy;
            RecShapeRelativeLayout autoUpgradeTimeRy = ViewBindings.findChildViewById(rootView, id);
            if(autoUpgradeTimeRy == null) {
                break missingId;
            }
            id = R.id.autoUpgradeTimeT;
            TextView autoUpgradeTimeT = ViewBindings.findChildViewById(rootView, id);
            if(autoUpgradeTimeT == null) {
                break missingId;
            }
            // The lookup id is titleBarV while the field is titleBar. The view is fetched as a
            // plain View because only the nested binding uses its children.
            id = R.id.titleBarV;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if(titleBar == null) {
                break missingId;
            }
            // The title bar is looked up last, so its nested binding is built only after both
            // other views have been found.
            ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

            return new SettingPluginAutoBinding((LinearLayout) rootView, autoUpgradeTimeRy, autoUpgradeTimeT, binding_titleBar);
        }
        // For example, a layout lacking autoUpgradeTimeT leaves id at R.id.autoUpgradeTimeT, and
        // that resource name appears in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
