/*
 * Gives typed access to the activity_signature_setting layout: a LinearLayout root with an
 * EditText, two inner LinearLayouts and two TextViews. bind looks the five children up by id in a
 * fixed order and builds the binding only when all are present. The first absent id ends the
 * search and is named in a NullPointerException. Both inflate overloads inflate the layout and
 * pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class SignatureSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText editText;

    /**
     * An inner layout under id ll_content, distinct from rootLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * An inner layout under id ly_title_bar.
     */
    @NonNull
    public final LinearLayout titleBarLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    private SignatureSettingBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull EditText editText,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout titleBarLayout,
            @NonNull TextView textOne,
            @NonNull TextView textTwo) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.contentLayout = contentLayout;
        this.titleBarLayout = titleBarLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SignatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignatureSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching stays false so the inflater returns the layout root for bind; the parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.activity_signature_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignatureSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: with edit_text present and ll_content absent, the second lookup breaks out.
        // ly_title_bar, text_one and text_two are then never checked, and the message names
        // ll_content.
        missingId: {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.ll_content;
            // findChildViewById is generic, so a view with this id that is not a LinearLayout
            // causes ClassCastException here.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ly_title_bar;
            LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new SignatureSettingBinding((LinearLayout) rootView, editText, contentLayout,
                    titleBarLayout, textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
