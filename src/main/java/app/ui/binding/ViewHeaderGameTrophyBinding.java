/*
 * Binds the header of a game trophy screen: a LinearLayout root with four trophy count texts, a
 * trophy type button and a shadowed sort control with its text. The inflate overloads inflate the
 * header layout and hand it to bind, which resolves the seven children in a fixed order. Only a
 * fully resolved set produces an instance, so every public field is non-null; a missing child
 * throws a NullPointerException naming its id. getRoot returns the LinearLayout, for example to
 * add the header above a list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.TrophyGetTypeBtn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHeaderGameTrophyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four count texts are separate fields numbered 0 to 3 to match ids ending in 0T to 3T; a
   * fifth count would need a new field, constructor parameter and lookup.
   */
  @NonNull
  public final TextView trophyNum0Text;

  @NonNull
  public final TextView trophyNum1Text;

  @NonNull
  public final TextView trophyNum2Text;

  @NonNull
  public final TextView trophyNum3Text;

  /**
   * Declared as TrophyGetTypeBtn, so the layout must put that class under this id for the lookup
   * to return it.
   */
  @NonNull
  public final TrophyGetTypeBtn trophyGetTypeButton;

  /**
   * The ShadowLayout and the RecShapeTextView after it are two distinct required views with
   * separate ids, both needed for bind to succeed.
   */
  @NonNull
  public final ShadowLayout typeSortLayout;

  @NonNull
  public final RecShapeTextView typeSortText;

  private ViewHeaderGameTrophyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trophyNum0Text, @NonNull TextView trophyNum1Text,
      @NonNull TextView trophyNum2Text, @NonNull TextView trophyNum3Text,
      @NonNull TrophyGetTypeBtn trophyGetTypeButton, @NonNull ShadowLayout typeSortLayout,
      @NonNull RecShapeTextView typeSortText) {
    this.rootView = rootView;
    this.trophyNum0Text = trophyNum0Text;
    this.trophyNum1Text = trophyNum1Text;
    this.trophyNum2Text = trophyNum2Text;
    this.trophyNum3Text = trophyNum3Text;
    this.trophyGetTypeButton = trophyGetTypeButton;
    this.typeSortLayout = typeSortLayout;
    this.typeSortText = typeSortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderGameTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the header starts detached without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderGameTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attach can be conditional; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_header_game_trophy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderGameTrophyBinding bind(@NonNull View rootView) {
    int id;
    // The four count texts are checked first, then the type button, the sort layout and the sort
    // text; the first null breaks out and fixes the id reported.
    missingId: {
      // The lookup uses the ids as the layout spells them, so renaming an id in the layout means
      // changing it here too.
      id = R.id.gameTorphyNum0T;
      TextView trophyNum0Text = ViewBindings.findChildViewById(rootView, id);
      if (trophyNum0Text == null) {
        break missingId;
      }

      id = R.id.gameTorphyNum1T;
      TextView trophyNum1Text = ViewBindings.findChildViewById(rootView, id);
      if (trophyNum1Text == null) {
        break missingId;
      }

      id = R.id.gameTorphyNum2T;
      TextView trophyNum2Text = ViewBindings.findChildViewById(rootView, id);
      if (trophyNum2Text == null) {
        break missingId;
      }

      id = R.id.gameTorphyNum3T;
      TextView trophyNum3Text = ViewBindings.findChildViewById(rootView, id);
      if (trophyNum3Text == null) {
        break missingId;
      }

      id = R.id.trophyGetTypeBtn;
      // The lookup's generic return type follows the variable, so a view of another class under
      // this id would throw ClassCastException on assignment.
      TrophyGetTypeBtn trophyGetTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (trophyGetTypeButton == null) {
        break missingId;
      }

      id = R.id.typeSortSl;
      ShadowLayout typeSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeSortLayout == null) {
        break missingId;
      }

      id = R.id.typeSortT;
      RecShapeTextView typeSortText = ViewBindings.findChildViewById(rootView, id);
      if (typeSortText == null) {
        break missingId;
      }

      // The header's root element must be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ViewHeaderGameTrophyBinding((LinearLayout) rootView, trophyNum0Text,
          trophyNum1Text, trophyNum2Text, trophyNum3Text, trophyGetTypeButton, typeSortLayout,
          typeSortText);
    }
    // Turns the remembered id into its resource name for the message; getResourceName throws
    // instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
