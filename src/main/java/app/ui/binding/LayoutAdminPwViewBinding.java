package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import c.m0_2;
import c.o0_2;
import app.viewbinding.c_2;
import app.viewbinding.d_2;

/**
 * Binding for layout_admin_pw_view; only bind constructs it.
 */
public final class LayoutAdminPwViewBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final EditText pwInput;

    @m0_2
    public final EditText pwConfirmInput;

    @m0_2
    public final ImageView iconImage;

    @m0_2
    public final LinearLayout contentLyt;

    @m0_2
    public final TextView titleText;

    private LayoutAdminPwViewBinding(@m0_2 LinearLayout rootView, @m0_2 EditText pwInput,
                                     @m0_2 EditText pwConfirmInput, @m0_2 ImageView iconImage,
                                     @m0_2 LinearLayout contentLyt, @m0_2 TextView titleText) {
        this.rootView = rootView;
        this.pwInput = pwInput;
        this.pwConfirmInput = pwConfirmInput;
        this.iconImage = iconImage;
        this.contentLyt = contentLyt;
        this.titleText = titleText;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static LayoutAdminPwViewBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static LayoutAdminPwViewBinding inflate(@m0_2 LayoutInflater inflater,
                                                   @o0_2 ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_admin_pw_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static LayoutAdminPwViewBinding bind(@m0_2 View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The child ids are literal ints, not R fields. Each must equal the id the built layout
        // gives that view, because a null lookup result makes bind throw.
        missingId: {
            EditText pwInput = (EditText) d_2.a(rootView, 2131362524);
            if (pwInput == null) {
                id = 2131362524;
                break missingId;
            }
            EditText pwConfirmInput = (EditText) d_2.a(rootView, 2131362527);
            if (pwConfirmInput == null) {
                id = 2131362527;
                break missingId;
            }
            ImageView iconImage = (ImageView) d_2.a(rootView, 2131362974);
            if (iconImage == null) {
                id = 2131362974;
                break missingId;
            }
            // contentLyt is the root view itself, cast without a check; a root that is not a
            // LinearLayout throws ClassCastException.
            LinearLayout contentLyt = (LinearLayout) rootView;
            TextView titleText = (TextView) d_2.a(rootView, 2131364772);
            if (titleText == null) {
                id = 2131364772;
                break missingId;
            }
            // contentLyt fills both the rootView slot and the contentLyt slot.
            return new LayoutAdminPwViewBinding(contentLyt, pwInput, pwConfirmInput,
                    iconImage, contentLyt, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
