/*
 * Binds the activity_net_setting layout: a LinearLayout root with a title bar, four EditText
 * fields, two ImageViews, five row containers and a divider. inflate inflates the layout without
 * attaching, optionally adds it to a parent, then calls bind. bind finds the thirteen children by
 * id in order and stops at the first one that is absent. The resulting object holds only final,
 * non-null references, set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFirst;

  @NonNull
  public final EditText etSecond;

  @NonNull
  public final EditText etThird;

  @NonNull
  public final EditText etFourth;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout lyTitleBar;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final RelativeLayout rlFifth;

  @NonNull
  public final View divider;

  private NetSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etFirst,
      @NonNull EditText etSecond, @NonNull EditText etThird, @NonNull EditText etFourth,
      @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird, @NonNull LinearLayout lyTitleBar,
      @NonNull LinearLayout llFourth, @NonNull RelativeLayout rlFifth, @NonNull View divider) {
    this.rootView = rootView;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.lyTitleBar = lyTitleBar;
    this.llFourth = llFourth;
    this.rlFifth = rlFifth;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root. A non-null
    // parent only contributes layout params at this step.
    View root = inflater.inflate(R.layout.activity_net_setting, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Because id is reassigned before every lookup, a break leaves it set to the id of the first
    // missing view. For example, if et_third is absent, etFourth and later views are never
    // searched and id is R.id.et_third.
    missingId: {
      id = R.id.et_first;
      // findChildViewById searches rootView's descendants for this id. A null result means the
      // view is missing from the layout.
      EditText etFirst = ViewBindings.findChildViewById(rootView, id);
      if (etFirst == null) {
        break missingId;
      }

      id = R.id.et_second;
      EditText etSecond = ViewBindings.findChildViewById(rootView, id);
      if (etSecond == null) {
        break missingId;
      }

      id = R.id.et_third;
      EditText etThird = ViewBindings.findChildViewById(rootView, id);
      if (etThird == null) {
        break missingId;
      }

      id = R.id.et_fourth;
      EditText etFourth = ViewBindings.findChildViewById(rootView, id);
      if (etFourth == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.llFirst;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llSecond;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.llThird;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.ly_title_bar;
      LinearLayout lyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_fourth;
      LinearLayout llFourth = ViewBindings.findChildViewById(rootView, id);
      if (llFourth == null) {
        break missingId;
      }

      id = R.id.rl_fifth;
      RelativeLayout rlFifth = ViewBindings.findChildViewById(rootView, id);
      if (rlFifth == null) {
        break missingId;
      }

      id = R.id.divider;
      // Last required lookup. Reaching the return below means all thirteen views were found.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. A root that is not a
      // LinearLayout fails with ClassCastException, not the missing-view error.
      return new NetSettingBinding((LinearLayout) rootView, etFirst, etSecond, etThird, etFourth,
          ivFirst, ivSecond, llFirst, llSecond, llThird, lyTitleBar, llFourth, rlFifth, divider);
    }
    // Resolves the leftover id to its full resource name so the exception message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
