/*
 * Binds the item_game_assistant layout, whose LinearLayout root doubles as contentLayout, plus a
 * logo image and a name text found by id. bind throws a NullPointerException naming the first
 * missing child. inflate and inflateAttached inflate the layout and pass its root to bind.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class GameAssistantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundedImageView logoImage;

  @NonNull
  public final TextView nameText;

  private GameAssistantItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RoundedImageView logoImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAssistantItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // contentLayout is the root itself, so it needs no lookup and never reaches the missing-id
      // path. A root that is not a LinearLayout throws ClassCastException here, before any id is
      // set.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // From here on id is stored before each search, so a break reports logoImgV or nameT,
      // whichever failed first.
      id = R.id.logoImgV;
      RoundedImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImgV);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameT;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameT);
      if (nameText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so getRoot and contentLayout
      // return the same object.
      return new GameAssistantItemBinding((LinearLayout) rootView, contentLayout, logoImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static GameAssistantItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root takes its layout parameters from it even when attachToParent
    // is false; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_game_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
