/*
 * Gives typed access to the views of a plug-in install panel: an icon, a progress row with a seek
 * bar, and six texts. The inflate overloads build the layout unattached, add it to a parent only
 * when asked, and call bind. bind checks the icon, then takes the root itself as the content
 * layout, then finds the remaining children by id. The root is therefore reachable both through
 * getRoot and through contentLayout, which refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class LayoutInstallPlugInViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * Set by bind from the root view, not by an id lookup, so it is never separately checked for
   * null.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  private LayoutInstallPlugInViewBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout progressLayout,
      @NonNull SeekBar seekBar, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText) {
    this.root = root;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutInstallPlugInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstallPlugInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the panel's root, which bind casts to LinearLayout;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_install_plug_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstallPlugInViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves the id of the missing view for the exception
    // message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root cannot be found by id and
      // is taken by a cast. The cast runs after the icon check: with no icon, bind throws the
      // missing-view exception; with an icon and a root that is not a LinearLayout, it throws
      // ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The seek bar is bound but not configured; its range and progress come from the XML or from
      // the caller.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The six texts are checked first to sixth, so when several are missing the message names
      // the earliest one.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // The root is passed twice, as root and as contentLayout.
      return new LayoutInstallPlugInViewBinding((LinearLayout) rootView, icon, contentLayout,
          progressLayout, seekBar, firstText, secondText, thirdText, fourthText, fifthText,
          sixthText);
    }
    // getResourceName gives the full name of the failing id for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
