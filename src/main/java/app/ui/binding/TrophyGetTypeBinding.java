/*
 * Binds layout_trophy_get_type: a ShadowLayout root holding one RecShapeRelativeLayout and two
 * groups, app and game, each with two texts and a LinearLayout. bind resolves seven ids in a fixed
 * order: the app views first, then the shared layout, then the game views. It throws a
 * NullPointerException naming the first absent id. inflate and inflateAttached inflate the layout
 * and pass its root to bind, and getRoot returns the root typed as ShadowLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.lihang.ShadowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class TrophyGetTypeBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView appBlurText;

  @NonNull
  public final TextView appFocusText;

  @NonNull
  public final LinearLayout appShowLayout;

  @NonNull
  public final RecShapeRelativeLayout focusLayout;

  @NonNull
  public final TextView gameBlurText;

  @NonNull
  public final TextView gameFocusText;

  @NonNull
  public final LinearLayout gameShowLayout;

  /**
   * Private, so instances come only from bind, once all seven children have been found.
   */
  private TrophyGetTypeBinding(@NonNull ShadowLayout rootView, @NonNull TextView appBlurText,
      @NonNull TextView appFocusText, @NonNull LinearLayout appShowLayout,
      @NonNull RecShapeRelativeLayout focusLayout, @NonNull TextView gameBlurText,
      @NonNull TextView gameFocusText, @NonNull LinearLayout gameShowLayout) {
    this.rootView = rootView;
    this.appBlurText = appBlurText;
    this.appFocusText = appFocusText;
    this.appShowLayout = appShowLayout;
    this.focusLayout = focusLayout;
    this.gameBlurText = gameBlurText;
    this.gameFocusText = gameFocusText;
    this.gameShowLayout = gameShowLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrophyGetTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is stored before each search, the message names the view that broke out. If only
    // typeGameShowLy is absent, the first six searches succeed and the seventh reports its
    // resource name.
    missingId: {
      id = R.id.typeAppBlurV;
      TextView appBlurText = ViewBindings.findChildViewById(rootView, R.id.typeAppBlurV);
      if (appBlurText == null) {
        break missingId;
      }

      id = R.id.typeAppFocusV;
      TextView appFocusText = ViewBindings.findChildViewById(rootView, R.id.typeAppFocusV);
      if (appFocusText == null) {
        break missingId;
      }

      id = R.id.typeAppShowLy;
      LinearLayout appShowLayout = ViewBindings.findChildViewById(rootView, R.id.typeAppShowLy);
      if (appShowLayout == null) {
        break missingId;
      }

      // typeFocusSy must resolve to a RecShapeRelativeLayout; another view type under that id
      // fails the assignment with ClassCastException rather than the missing-id path.
      id = R.id.typeFocusSy;
      RecShapeRelativeLayout focusLayout = ViewBindings.findChildViewById(rootView, R.id.typeFocusSy);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.typeGameBlurV;
      TextView gameBlurText = ViewBindings.findChildViewById(rootView, R.id.typeGameBlurV);
      if (gameBlurText == null) {
        break missingId;
      }

      id = R.id.typeGameFocusV;
      TextView gameFocusText = ViewBindings.findChildViewById(rootView, R.id.typeGameFocusV);
      if (gameFocusText == null) {
        break missingId;
      }

      id = R.id.typeGameShowLy;
      LinearLayout gameShowLayout = ViewBindings.findChildViewById(rootView, R.id.typeGameShowLy);
      if (gameShowLayout == null) {
        break missingId;
      }

      // Seven non-null views reach this point; the root must be a ShadowLayout or the cast throws
      // ClassCastException.
      return new TrophyGetTypeBinding((ShadowLayout) rootView, appBlurText, appFocusText,
          appShowLayout, focusLayout, gameBlurText, gameFocusText, gameShowLayout);
    }
    // getResourceName gives the package:type/name form of the failing id, appended after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrophyGetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is unattached and carries no layout
    // parameters from a container.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static TrophyGetTypeBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build layout parameters from
    // parent, and the add below happens only on request. A true flag needs a non-null parent, and
    // bind runs only after the add.
    View root = inflater.inflate(R.layout.layout_trophy_get_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
