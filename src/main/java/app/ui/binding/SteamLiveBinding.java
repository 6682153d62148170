/*
 * Gives typed access to the activity_steam_live screen: a RelativeLayout root with a multi-state
 * container, three numbered steps each made of an image and a text, two shaped connector views
 * between the steps, and a nested binding for the included title bar. inflate builds the tree and
 * calls bind. bind looks up ten views in a fixed order and wraps the title bar container in its
 * own binding. It throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.kennyc.view.MultiStateView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SteamLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecShapeTextView stepLineOneV;

  @NonNull
  public final RecShapeTextView stepLineTwoV;

  @NonNull
  public final ImageView stepOneImgV;

  @NonNull
  public final TextView stepOneT;

  @NonNull
  public final ImageView stepThreeImgV;

  @NonNull
  public final TextView stepThreeT;

  @NonNull
  public final ImageView stepTwoImgV;

  @NonNull
  public final TextView stepTwoT;

  /**
   * The title bar is exposed as its own binding rather than as a view, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final TitleBarBinding titleBarV;

  private SteamLiveBinding(@NonNull RelativeLayout rootView, @NonNull MultiStateView multiStateView,
      @NonNull RecShapeTextView stepLineOneV, @NonNull RecShapeTextView stepLineTwoV,
      @NonNull ImageView stepOneImgV, @NonNull TextView stepOneT, @NonNull ImageView stepThreeImgV,
      @NonNull TextView stepThreeT, @NonNull ImageView stepTwoImgV, @NonNull TextView stepTwoT,
      @NonNull TitleBarBinding titleBarV) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.stepLineOneV = stepLineOneV;
    this.stepLineTwoV = stepLineTwoV;
    this.stepOneImgV = stepOneImgV;
    this.stepOneT = stepOneT;
    this.stepThreeImgV = stepThreeImgV;
    this.stepThreeT = stepThreeT;
    this.stepTwoImgV = stepTwoImgV;
    this.stepTwoT = stepTwoT;
    this.titleBarV = titleBarV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SteamLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SteamLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and returned as is. It is added to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_steam_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SteamLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run multiStateView, the two line views, then step one, three and two (image
    // before text), and titleBarV last. For example, if stepThreeT and stepTwoT were both missing,
    // the message would name stepThreeT.
    missingId: {
      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.stepLineOneV;
      RecShapeTextView stepLineOneV = ViewBindings.findChildViewById(rootView, id);
      if (stepLineOneV == null) {
        break missingId;
      }

      id = R.id.stepLineTwoV;
      RecShapeTextView stepLineTwoV = ViewBindings.findChildViewById(rootView, id);
      if (stepLineTwoV == null) {
        break missingId;
      }

      id = R.id.stepOneImgV;
      ImageView stepOneImgV = ViewBindings.findChildViewById(rootView, id);
      if (stepOneImgV == null) {
        break missingId;
      }

      id = R.id.stepOneT;
      TextView stepOneT = ViewBindings.findChildViewById(rootView, id);
      if (stepOneT == null) {
        break missingId;
      }

      id = R.id.stepThreeImgV;
      ImageView stepThreeImgV = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeImgV == null) {
        break missingId;
      }

      id = R.id.stepThreeT;
      TextView stepThreeT = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeT == null) {
        break missingId;
      }

      id = R.id.stepTwoImgV;
      ImageView stepTwoImgV = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoImgV == null) {
        break missingId;
      }

      id = R.id.stepTwoT;
      TextView stepTwoT = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoT == null) {
        break missingId;
      }

      // The title bar is looked up as a plain View because it is handed to TitleBarBinding.bind
      // rather than stored directly.
      id = R.id.titleBarV;
      View titleBarV = ViewBindings.findChildViewById(rootView, id);
      if (titleBarV == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here. It can be raised only after all
      // nine views above have been found.
      TitleBarBinding _titleBarV = TitleBarBinding.bind(titleBarV);

      // The cast requires a RelativeLayout root. The nested TitleBarBinding takes the place of the
      // raw titleBarV view in the constructor call.
      return new SteamLiveBinding((RelativeLayout) rootView, multiStateView, stepLineOneV,
          stepLineTwoV, stepOneImgV, stepOneT, stepThreeImgV, stepThreeT, stepTwoImgV, stepTwoT,
          _titleBarV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
