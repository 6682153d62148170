/*
 * Wraps the notice-bar layout, whose root is itself the single shape text view, in a typed
 * binding. inflate loads the layout and passes the root to bind, which casts it. There are no
 * child lookups, so there is no missing-id path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class HarmonyNoticeBarBinding implements ViewBinding {
    @NonNull
    private final RecShapeTextView rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final RecShapeTextView noticeText;

    private HarmonyNoticeBarBinding(@NonNull RecShapeTextView rootView,
            @NonNull RecShapeTextView noticeText) {
        this.rootView = rootView;
        this.noticeText = noticeText;
    }

    @Override
    @NonNull
    public RecShapeTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HarmonyNoticeBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HarmonyNoticeBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned rather than the parent; a parent
        // passed while attachToParent is true must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_harmony_notice_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HarmonyNoticeBarBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the non-null annotation, so a null root fails here with an
        // exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RecShapeTextView.
        RecShapeTextView noticeText = (RecShapeTextView) rootView;

        return new HarmonyNoticeBarBinding((RecShapeTextView) rootView, noticeText);
    }
}
