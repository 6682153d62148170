/*
 * Gives typed access to the sixteen child views of the fragment_ljb_box_update layout under a
 * RelativeLayout root. The children cover current and new version texts, a change-log text, two
 * RecyclerViews, a "see more" frame/layout/text trio, and the upgrade button, texts and circular
 * progress view with their containers. Both inflate overloads funnel into bind, which resolves the
 * children in a fixed order and passes them positionally to the private constructor. The first
 * child that cannot be found aborts the whole bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeTextView;
import com.qeeyou.apps.android.onlinetreasure.R;

import widget.CircularProgressView;

public final class LjbBoxUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * curVersion2Text is a plain TextView while curVersionText is a RecShapeTextView; each is bound
   * from its own id, and one is never derived from the other.
   */
  @NonNull
  public final TextView curVersion2Text;

  @NonNull
  public final RecShapeTextView curVersionText;

  @NonNull
  public final RecyclerView moreInfoList;

  @NonNull
  public final TextView newVersionLogText;

  @NonNull
  public final TextView newVersionText;

  /**
   * seeMoreFrame, seeMoreLayout and seeMoreText are three separate views with three separate ids,
   * each required on its own.
   */
  @NonNull
  public final FrameLayout seeMoreFrame;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView seeMoreText;

  /**
   * upgradeButton is a Button and upgradeText a RecShapeTextView, each bound from its own id; they
   * are separate views, not two names for one view.
   */
  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final RecShapeTextView upgradeText;

  @NonNull
  public final TextView upgradeHintText;

  @NonNull
  public final TextView upgradeProgressText;

  /**
   * upgradeProgressView is a CircularProgressView from the app's widget package; a plain view
   * under that id would fail the typed lookup in bind.
   */
  @NonNull
  public final CircularProgressView upgradeProgressView;

  @NonNull
  public final LinearLayout verContentLayout;

  @NonNull
  public final LinearLayout verUpdatingLayout;

  @NonNull
  public final RecyclerView verUpgradeStatusList;

  /**
   * Arguments follow the same order as the fields and as the lookups in bind. Six parameters are
   * plain TextViews and several others share a type, so swapping two of them compiles but wires
   * the wrong views.
   */
  private LjbBoxUpdateBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView curVersion2Text, @NonNull RecShapeTextView curVersionText,
      @NonNull RecyclerView moreInfoList, @NonNull TextView newVersionLogText,
      @NonNull TextView newVersionText, @NonNull FrameLayout seeMoreFrame,
      @NonNull LinearLayout seeMoreLayout, @NonNull TextView seeMoreText,
      @NonNull Button upgradeButton, @NonNull RecShapeTextView upgradeText,
      @NonNull TextView upgradeHintText, @NonNull TextView upgradeProgressText,
      @NonNull CircularProgressView upgradeProgressView, @NonNull LinearLayout verContentLayout,
      @NonNull LinearLayout verUpdatingLayout, @NonNull RecyclerView verUpgradeStatusList) {
    this.rootLayout = rootLayout;
    this.curVersion2Text = curVersion2Text;
    this.curVersionText = curVersionText;
    this.moreInfoList = moreInfoList;
    this.newVersionLogText = newVersionLogText;
    this.newVersionText = newVersionText;
    this.seeMoreFrame = seeMoreFrame;
    this.seeMoreLayout = seeMoreLayout;
    this.seeMoreText = seeMoreText;
    this.upgradeButton = upgradeButton;
    this.upgradeText = upgradeText;
    this.upgradeHintText = upgradeHintText;
    this.upgradeProgressText = upgradeProgressText;
    this.upgradeProgressView = upgradeProgressView;
    this.verContentLayout = verContentLayout;
    this.verUpdatingLayout = verUpdatingLayout;
    this.verUpgradeStatusList = verUpgradeStatusList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LjbBoxUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LjbBoxUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is done by hand below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ljb_box_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LjbBoxUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if both upgradeHintT and
      // verContentLy are absent, the upgradeHintT check runs first, so only that name reaches the
      // exception. Each lookup walks the root's descendants separately, so sixteen children mean
      // sixteen walks of the tree.
      TextView curVersion2Text = ViewBindings.findChildViewById(rootView, R.id.curVersion2T);
      if (curVersion2Text == null) {
        id = R.id.curVersion2T;
        break missingId;
      }
      RecShapeTextView curVersionText = ViewBindings.findChildViewById(rootView, R.id.curVersionT);
      if (curVersionText == null) {
        id = R.id.curVersionT;
        break missingId;
      }
      RecyclerView moreInfoList = ViewBindings.findChildViewById(rootView, R.id.moreInfoListRcy);
      if (moreInfoList == null) {
        id = R.id.moreInfoListRcy;
        break missingId;
      }
      TextView newVersionLogText = ViewBindings.findChildViewById(rootView, R.id.newVerLogInfoT);
      if (newVersionLogText == null) {
        id = R.id.newVerLogInfoT;
        break missingId;
      }
      TextView newVersionText = ViewBindings.findChildViewById(rootView, R.id.newVersionT);
      if (newVersionText == null) {
        id = R.id.newVersionT;
        break missingId;
      }
      FrameLayout seeMoreFrame = ViewBindings.findChildViewById(rootView, R.id.seeMoreInfoFy);
      if (seeMoreFrame == null) {
        id = R.id.seeMoreInfoFy;
        break missingId;
      }
      LinearLayout seeMoreLayout = ViewBindings.findChildViewById(rootView, R.id.seeMoreInfoLy);
      if (seeMoreLayout == null) {
        id = R.id.seeMoreInfoLy;
        break missingId;
      }
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, R.id.seeMoreInfoT);
      if (seeMoreText == null) {
        id = R.id.seeMoreInfoT;
        break missingId;
      }
      Button upgradeButton = ViewBindings.findChildViewById(rootView, R.id.sureUpgradeBtn);
      if (upgradeButton == null) {
        id = R.id.sureUpgradeBtn;
        break missingId;
      }
      RecShapeTextView upgradeText = ViewBindings.findChildViewById(rootView, R.id.sureUpgradeT);
      if (upgradeText == null) {
        id = R.id.sureUpgradeT;
        break missingId;
      }
      TextView upgradeHintText = ViewBindings.findChildViewById(rootView, R.id.upgradeHintT);
      if (upgradeHintText == null) {
        id = R.id.upgradeHintT;
        break missingId;
      }
      TextView upgradeProgressText = ViewBindings.findChildViewById(rootView, R.id.upgradeProgressT);
      if (upgradeProgressText == null) {
        id = R.id.upgradeProgressT;
        break missingId;
      }
      // findChildViewById casts its result to CircularProgressView, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      CircularProgressView upgradeProgressView = ViewBindings.findChildViewById(rootView, R.id.upgradeProgressV);
      if (upgradeProgressView == null) {
        id = R.id.upgradeProgressV;
        break missingId;
      }
      LinearLayout verContentLayout = ViewBindings.findChildViewById(rootView, R.id.verContentLy);
      if (verContentLayout == null) {
        id = R.id.verContentLy;
        break missingId;
      }
      LinearLayout verUpdatingLayout = ViewBindings.findChildViewById(rootView, R.id.verUpdatingLy);
      if (verUpdatingLayout == null) {
        id = R.id.verUpdatingLy;
        break missingId;
      }
      RecyclerView verUpgradeStatusList = ViewBindings.findChildViewById(rootView, R.id.verUpgradeStatusRcy);
      if (verUpgradeStatusList == null) {
        id = R.id.verUpgradeStatusRcy;
        break missingId;
      }
      // Reached only when all sixteen lookups succeeded; the root cast comes last, so a
      // non-RelativeLayout root fails only after every child check has passed.
      return new LjbBoxUpdateBinding((RelativeLayout) rootView, curVersion2Text, curVersionText,
          moreInfoList, newVersionLogText, newVersionText, seeMoreFrame, seeMoreLayout,
          seeMoreText, upgradeButton, upgradeText, upgradeHintText, upgradeProgressText,
          upgradeProgressView, verContentLayout, verUpdatingLayout, verUpgradeStatusList);
    }
    // The exception carries the resolved resource name of the first missing child, not the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
