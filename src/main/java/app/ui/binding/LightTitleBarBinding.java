/*
 * Binds the views of light_title_bar: a left icon, a right icon, a right-side text and a title.
 * Its only inflate has no detached form: the layout is inflated into a caller-supplied parent and
 * bind then runs against that parent, which becomes the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class LightTitleBarBinding implements ViewBinding {
    /**
     * Typed as plain View with no cast in bind, because the root here is whatever container the
     * caller passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView title;

    private LightTitleBarBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull TextView rightText, @NonNull TextView title) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.title = title;
    }

    @NonNull
    public static LightTitleBarBinding bind(@NonNull View rootView) {
        // Same ordered search as the other bindings: id holds the current lookup, so the throw
        // names the first of leftIcon, rightIcon, rightText and title not found.
        int id = R.id.leftIcon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = R.id.rightText;
                TextView rightText = ViewBindings.findChildViewById(rootView, id);
                if (rightText != null) {
                    // The title id is taken from coil.base.R rather than the app's R; it is still
                    // matched by integer id below the root.
                    id = coil.base.R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new LightTitleBarBinding(rootView, leftIcon, rightIcon, rightText, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LightTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here at once with the message parent, before any inflation is
        // attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are inflated straight into the parent, which then serves as the root.
        inflater.inflate(R.layout.light_title_bar, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
