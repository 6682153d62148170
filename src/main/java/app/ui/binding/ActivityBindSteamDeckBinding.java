/*
 * Wires one inflated layout to typed, final view references so screen code can reach its
 * indicator, step buttons, step labels, separators, bottom rows, title bar and pager without
 * repeated lookups. Either inflate variant expands the layout resource and hands its root to bind.
 * Bind checks every required child before building the object, and the constructor is private, so
 * bind is the only way to create an instance. A missing child stops construction with an exception
 * that names its resource, so a returned binding has no null field. The title bar is exposed as
 * its own nested binding, not as a plain view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.lihang.ShadowLayout;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.IndicatorViewLayout;

public final class ActivityBindSteamDeckBinding implements ViewBinding {
  /**
   * The outer LinearLayout that bind received; it is the view to attach or set as content, and
   * getRoot is its only reader here.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final IndicatorViewLayout indicator;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final LinearLayout stepRow;

  /**
   * Unlike the other fields this is a binding, not a view: it is built by passing the view found
   * under the titleBar id to LayoutBindSteamDeckBinding.bind, so its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutBindSteamDeckBinding titleBar;

  /**
   * Found by a separate lookup under the ly_title_bar id, independent of the titleBar lookup
   * above.
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecShapeTextView stepIndicator;

  @NonNull
  public final RecShapeTextView stepOneButton;

  @NonNull
  public final RecShapeTextView stepThreeButton;

  @NonNull
  public final RecShapeTextView stepTwoButton;

  @NonNull
  public final TextView textStepOne;

  @NonNull
  public final TextView textStepThree;

  @NonNull
  public final TextView textStepTwo;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout bottomOne;

  @NonNull
  public final LinearLayout bottomTwo;

  @NonNull
  public final LinearLayout bottomThree;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Called only from bind, after every argument has passed its null check; it stores references
   * and does no other work, so each field points at the live view in the inflated tree.
   */
  private ActivityBindSteamDeckBinding(@NonNull LinearLayout root,
      @NonNull IndicatorViewLayout indicator, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull View separatorThree, @NonNull LinearLayout stepRow,
      @NonNull LayoutBindSteamDeckBinding titleBar, @NonNull LinearLayout titleBarLayout,
      @NonNull ShadowLayout shadowCard, @NonNull TextView headerText,
      @NonNull RecShapeTextView stepIndicator, @NonNull RecShapeTextView stepOneButton,
      @NonNull RecShapeTextView stepThreeButton, @NonNull RecShapeTextView stepTwoButton,
      @NonNull TextView textStepOne, @NonNull TextView textStepThree, @NonNull TextView textStepTwo,
      @NonNull TextView bottomText, @NonNull LinearLayout bottomOne,
      @NonNull LinearLayout bottomTwo, @NonNull LinearLayout bottomThree,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.indicator = indicator;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.stepRow = stepRow;
    this.titleBar = titleBar;
    this.titleBarLayout = titleBarLayout;
    this.shadowCard = shadowCard;
    this.headerText = headerText;
    this.stepIndicator = stepIndicator;
    this.stepOneButton = stepOneButton;
    this.stepThreeButton = stepThreeButton;
    this.stepTwoButton = stepTwoButton;
    this.textStepOne = textStepOne;
    this.textStepThree = textStepThree;
    this.textStepTwo = textStepTwo;
    this.bottomText = bottomText;
    this.bottomOne = bottomOne;
    this.bottomTwo = bottomTwo;
    this.bottomThree = bottomThree;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView must be a LinearLayout, because the return statement casts it. A root
   * of another type fails with ClassCastException, and only after every child lookup has
   * succeeded, so it never produces the missing-view message.
   */
  @NonNull
  public static ActivityBindSteamDeckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed check leaves this labeled block with break and skips the return. id still holds
    // the constant set just before the failing lookup, so the code after the block names exactly
    // that view.
    missingId: {
      id = R.id.indicator;
      IndicatorViewLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.separatorOne;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.separatorThree;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.stepRow;
      LinearLayout stepRow = ViewBindings.findChildViewById(rootView, id);
      if (stepRow == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The view is passed to the nested binding's own bind only after this id has been confirmed
      // present, so the nested children are checked there.
      LayoutBindSteamDeckBinding titleBar = LayoutBindSteamDeckBinding.bind(titleBarView);

      id = R.id.ly_title_bar;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.shadowCard;
      ShadowLayout shadowCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowCard == null) {
        break missingId;
      }

      id = R.id.text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      RecShapeTextView stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.stepOne;
      RecShapeTextView stepOneButton = ViewBindings.findChildViewById(rootView, id);
      if (stepOneButton == null) {
        break missingId;
      }

      id = R.id.stepThree;
      RecShapeTextView stepThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeButton == null) {
        break missingId;
      }

      id = R.id.stepTwo;
      RecShapeTextView stepTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoButton == null) {
        break missingId;
      }

      id = R.id.textStepOne;
      TextView textStepOne = ViewBindings.findChildViewById(rootView, id);
      if (textStepOne == null) {
        break missingId;
      }

      id = R.id.textStepThree;
      TextView textStepThree = ViewBindings.findChildViewById(rootView, id);
      if (textStepThree == null) {
        break missingId;
      }

      id = R.id.textStepTwo;
      TextView textStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (textStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_setting_a_a;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_setting_a_o;
      LinearLayout bottomOne = ViewBindings.findChildViewById(rootView, id);
      if (bottomOne == null) {
        break missingId;
      }

      id = R.id.tv_setting_a_t;
      LinearLayout bottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwo == null) {
        break missingId;
      }

      id = R.id.tv_setting_a_th;
      LinearLayout bottomThree = ViewBindings.findChildViewById(rootView, id);
      if (bottomThree == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reaching here means all twenty-one lookups returned views. Arguments are positional, and
      // several share a type (four RecShapeTextViews, five TextViews), so swapping two would still
      // compile but wire the wrong view.
      return new ActivityBindSteamDeckBinding((LinearLayout) rootView, indicator, separatorOne,
          separatorTwo, separatorThree, stepRow, titleBar, titleBarLayout, shadowCard, headerText,
          stepIndicator, stepOneButton, stepThreeButton, stepTwoButton, textStepOne, textStepThree,
          textStepTwo, bottomText, bottomOne, bottomTwo, bottomThree, pager);
    }
    // getResourceName returns the full package:type/entry form. For example, if the stepRow lookup
    // returned null, id is R.id.stepRow and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overload with no parent: the root is inflated detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityBindSteamDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSteamDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_bind_steam_deck, parent, false);
    // Attaching by hand keeps the returned view as the layout root. A true attachToParent requires
    // a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
