/*
 * Wraps the settings screen layout, whose root is a LinearLayout, and holds final references to
 * twenty-one of its descendant views so callers can read them as typed fields. Both inflate
 * overloads build the view tree and then call bind. bind can also be called on a tree inflated
 * elsewhere; it finds every view and is the only path to the private constructor. A binding
 * therefore exists only when every listed view was found. Otherwise bind throws and creates no
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

/**
 * ViewBinding for {@code layout/activity_me_setting.xml}
 */
public final class ActivityMeSettingBinding implements ViewBinding {
  /**
   * This is the same View object that bind received, narrowed to LinearLayout. getRoot returns it,
   * and every public field below refers to a view somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code R.id.imageArrow}
   */
  @NonNull
  public final ImageView imageArrow;

  /**
   * {@code R.id.imageArrowAddress}
   */
  @NonNull
  public final ImageView imageArrowAddress;

  /**
   * {@code R.id.imageArrowSex}
   */
  @NonNull
  public final ImageView imageArrowSex;

  /**
   * {@code R.id.imageArrowSignature}
   */
  @NonNull
  public final ImageView imageArrowSignature;

  /**
   * {@code R.id.avatar_img}
   */
  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * {@code R.id.avatar_layout}
   */
  @NonNull
  public final LinearLayout avatarLayout;

  /**
   * {@code R.id.ly_title_bar}
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * {@code R.id.rowOne}
   */
  @NonNull
  public final RelativeLayout rowOne;

  /**
   * {@code R.id.rowTwo}
   */
  @NonNull
  public final RelativeLayout rowTwo;

  /**
   * {@code R.id.rowThree}
   */
  @NonNull
  public final RelativeLayout rowThree;

  /**
   * {@code R.id.rowFour}
   */
  @NonNull
  public final RelativeLayout rowFour;

  /**
   * {@code R.id.rowFive}
   */
  @NonNull
  public final RelativeLayout rowFive;

  /**
   * {@code R.id.textFirst}
   */
  @NonNull
  public final TextView textFirst;

  /**
   * {@code R.id.textTitleFour}
   */
  @NonNull
  public final TextView textTitleFour;

  /**
   * {@code R.id.textSecond}
   */
  @NonNull
  public final TextView textSecond;

  /**
   * {@code R.id.textTitleThree}
   */
  @NonNull
  public final TextView textTitleThree;

  /**
   * {@code R.id.textThird}
   */
  @NonNull
  public final TextView textThird;

  /**
   * {@code R.id.textFourth}
   */
  @NonNull
  public final TextView textFourth;

  /**
   * {@code R.id.textFifth}
   */
  @NonNull
  public final TextView textFifth;

  /**
   * {@code R.id.textSixth}
   */
  @NonNull
  public final TextView textSixth;

  /**
   * {@code R.id.viewBottom}
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The constructor is private, so bind is the only way to create a binding. bind passes the views
   * in exactly this parameter order, so adding a view means changing this signature, the
   * assignments and the call in bind together.
   */
  private ActivityMeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageArrow, @NonNull ImageView imageArrowAddress,
      @NonNull ImageView imageArrowSex, @NonNull ImageView imageArrowSignature,
      @NonNull RoundedImageView avatarImage, @NonNull LinearLayout avatarLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
      @NonNull RelativeLayout rowFour, @NonNull RelativeLayout rowFive,
      @NonNull TextView textFirst, @NonNull TextView textTitleFour, @NonNull TextView textSecond,
      @NonNull TextView textTitleThree, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageArrowAddress = imageArrowAddress;
    this.imageArrowSex = imageArrowSex;
    this.imageArrowSignature = imageArrowSignature;
    this.avatarImage = avatarImage;
    this.avatarLayout = avatarLayout;
    this.titleBarLayout = titleBarLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.textFirst = textFirst;
    this.textTitleFour = textTitleFour;
    this.textSecond = textSecond;
    this.textTitleThree = textTitleThree;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to build LayoutParams, so the root's
   * layout_ attributes are not applied. The returned tree is also detached until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns the layout's own root rather than
   * parent, and parent only supplies LayoutParams. Attaching is then done by hand, so parent must
   * be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated tree. ViewBindings.findChildViewById searches the views beneath
   * rootView, and the final cast requires rootView itself to be a LinearLayout, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivityMeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is set before every lookup, so when the block is left by break it still holds the id that
    // was not found. For example, if the four arrow images and avatar_img are found but
    // avatar_layout is absent, id is R.id.avatar_layout and the later ids are never tried.
    missingId: {
      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageArrowAddress;
      ImageView imageArrowAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowAddress == null) {
        break missingId;
      }

      id = R.id.imageArrowSex;
      ImageView imageArrowSex = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowSex == null) {
        break missingId;
      }

      id = R.id.imageArrowSignature;
      ImageView imageArrowSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowSignature == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type is enforced by an implicit cast on
      // assignment. A view with this id that is not a RoundedImageView throws ClassCastException
      // here rather than reaching the null check.
      id = R.id.avatar_img;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rowOne;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textTitleFour;
      TextView textTitleFour = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFour == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textTitleThree;
      TextView textTitleThree = ViewBindings.findChildViewById(rootView, id);
      if (textTitleThree == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.textFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.textSixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This line is reached only when all twenty-one lookups succeeded. Several arguments share a
      // type, for example textTitleFour and textSecond, so swapping two of them would still
      // compile; the order must follow the constructor's parameters.
      return new ActivityMeSettingBinding((LinearLayout) rootView, imageArrow, imageArrowAddress,
          imageArrowSex, imageArrowSignature, avatarImage, avatarLayout, titleBarLayout, rowOne,
          rowTwo, rowThree, rowFour, rowFive, textFirst, textTitleFour, textSecond, textTitleThree,
          textThird, textFourth, textFifth, textSixth, footerLayout);
    }
    // This point is reached only through break. getResourceName turns the numeric id into its
    // package:type/name form for the message, so the error names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an unchecked NullPointerException, so no caller ever receives a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
