/*
 * Collects the ten required child views of the activity_change_nick_name layout behind one object
 * whose root is a RelativeLayout. inflate builds that layout and passes its root to bind. bind can
 * also wrap a hierarchy created elsewhere. bind checks ids in the order the fields are declared.
 * The first id not found under the root ends the search and surfaces as a NullPointerException
 * carrying its resource name. The three plain View fields divider, firstDivider and secondDivider
 * are bound to three distinct ids, so they are not interchangeable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeButton;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class ChangeNickNameBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final View divider;

@NonNull
public final TextView titleText;

@NonNull
public final TextView hintTitleText;

@NonNull
public final LinearLayout contentLayout;

@NonNull
public final LinearLayout titleBarLayout;

@NonNull
public final View firstDivider;

@NonNull
public final View secondDivider;

@NonNull
public final EditText nickNameInput;

@NonNull
public final RecShapeButton saveButton;

@NonNull
public final TextView counterText;

private ChangeNickNameBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
                              @NonNull TextView titleText, @NonNull TextView hintTitleText,
                              @NonNull LinearLayout contentLayout,
                              @NonNull LinearLayout titleBarLayout, @NonNull View firstDivider,
                              @NonNull View secondDivider, @NonNull EditText nickNameInput,
                              @NonNull RecShapeButton saveButton, @NonNull TextView counterText) {
  this.rootView = rootView;
  this.divider = divider;
  this.titleText = titleText;
  this.hintTitleText = hintTitleText;
  this.contentLayout = contentLayout;
  this.titleBarLayout = titleBarLayout;
  this.firstDivider = firstDivider;
  this.secondDivider = secondDivider;
  this.nickNameInput = nickNameInput;
  this.saveButton = saveButton;
  this.counterText = counterText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
  // Convenience form that neither attaches the root nor gives it parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static ChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false so the returned view is this layout's root, not parent; attaching is
  // done by hand below.
  View root = inflater.inflate(R.layout.activity_change_nick_name, parent, false);
  if (attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ChangeNickNameBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its resource name.
  int id;
  // Labeled block: a failed lookup breaks straight to the throw, so the constructor runs only when
  // all ten views exist.
  missingId: {
    id = R.id.dividerV;
    // findChildViewById is generic, so its result is cast to the declared type on assignment. Here
    // that type is plain View, so any view with this id is accepted. For the typed fields below, a
    // view of the wrong class throws a ClassCastException rather than the missing-view error.
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      break missingId;
    }

    id = R.id.editNameTitleT;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    id = R.id.hintTitleT;
    TextView hintTitleText = ViewBindings.findChildViewById(rootView, id);
    if (hintTitleText == null) {
      break missingId;
    }

    id = R.id.lyEditName;
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      break missingId;
    }

    id = R.id.ly_title_bar;
    LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (titleBarLayout == null) {
      break missingId;
    }

    id = R.id.firstDividerV;
    View firstDivider = ViewBindings.findChildViewById(rootView, id);
    if (firstDivider == null) {
      break missingId;
    }

    id = R.id.secondDividerV;
    View secondDivider = ViewBindings.findChildViewById(rootView, id);
    if (secondDivider == null) {
      break missingId;
    }

    id = R.id.nickNameInput;
    // Typed as EditText, so the view with id nickNameInput must be an EditText or a subclass of
    // it.
    EditText nickNameInput = ViewBindings.findChildViewById(rootView, id);
    if (nickNameInput == null) {
      break missingId;
    }

    id = R.id.saveBtn;
    RecShapeButton saveButton = ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      break missingId;
    }

    id = R.id.wordNumT;
    TextView counterText = ViewBindings.findChildViewById(rootView, id);
    if (counterText == null) {
      break missingId;
    }

    // The root cast is reached only after every lookup succeeds. A non-RelativeLayout root throws
    // a ClassCastException at this point.
    return new ChangeNickNameBinding((RelativeLayout) rootView, divider, titleText, hintTitleText,
        contentLayout, titleBarLayout, firstDivider, secondDivider, nickNameInput, saveButton,
        counterText);
  }
  // For example, if secondDividerV is absent, id still holds R.id.secondDividerV. The message then
  // names that entry, and lookups for nickNameInput, saveBtn and wordNumT never run.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
