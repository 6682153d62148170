/*
 * Inflates the dialog_setting_loading layout and keeps only its root RelativeLayout, because bind
 * looks up no children. Both inflate overloads build the tree and pass it to bind, which checks
 * for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class DialogSettingLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    private DialogSettingLoadingBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSettingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_setting_loading, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingLoadingBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only place that reports a null
        // argument, and it names the parameter in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a RelativeLayout.
        return new DialogSettingLoadingBinding((RelativeLayout) rootView);
    }
}
