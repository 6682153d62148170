/*
 * Binds the fragment_small_tool layout, whose root is a LinearLayout, to thirty typed final fields
 * for its required descendants. The inflate overloads create the tree and delegate to bind. Bind
 * searches for each child by id in the same order as the fields, stops at the first one absent,
 * and only when all thirty resolve passes them by position to the private constructor. Several
 * fields come in sets named with Ns, Ps and XBox, each with a background FrameLayout, a
 * RoundedImageView, a Blurry RoundedImageView, a RecShapeRelativeLayout and a TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cy.necessaryview.shapeview.RecShapeFrameLayout;
import com.cy.necessaryview.shapeview.RecShapeLinearLayout;
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SmallToolBinding implements ViewBinding {
  /**
   * No public field points at the root; contentLy is a separate LinearLayout found by id below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLy;

  /**
   * discountCountUpdateTimeTv and recommendCountUpdateTimeTv are resolved independently by their
   * own ids. Each is required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView discountCountUpdateTimeTv;

  /**
   * Typed as RecShapeFrameLayout, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final RecShapeFrameLayout discountingRedPointV;

  /**
   * fragmentNsBg, fragmentPsBg and fragmentXBoxBg share the FrameLayout type, so only their ids,
   * not their classes, keep them apart during binding.
   */
  @NonNull
  public final FrameLayout fragmentNsBg;

  @NonNull
  public final FrameLayout fragmentPsBg;

  @NonNull
  public final FrameLayout fragmentXBoxBg;

  @NonNull
  public final RoundedImageView imageNs;

  /**
   * The Blurry views are distinct RoundedImageView instances from imageNs, imagePs and imageXBox,
   * each resolved by its own id.
   */
  @NonNull
  public final RoundedImageView imageNsBlurry;

  @NonNull
  public final RoundedImageView imagePs;

  @NonNull
  public final RoundedImageView imagePsBlurry;

  @NonNull
  public final RoundedImageView imageXBox;

  @NonNull
  public final RoundedImageView imageXBoxBlurry;

  /**
   * platformCardFy is a plain FrameLayout, distinct from the three fragment Bg frames despite
   * sharing their type.
   */
  @NonNull
  public final FrameLayout platformCardFy;

  @NonNull
  public final RoundedImageView psPlusFreeBgIv;

  /**
   * psPlusFreeCountTv and todayHotCountTv, each with its Bg image and Lyt container, form two
   * parallel groups of three views.
   */
  @NonNull
  public final TextView psPlusFreeCountTv;

  @NonNull
  public final RecShapeRelativeLayout psPlusFreeLyt;

  @NonNull
  public final TextView recommendCountUpdateTimeTv;

  /**
   * Typed as the androidx RecyclerView; its id comes from another module's R class, as shown in
   * bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecShapeRelativeLayout relNs;

  @NonNull
  public final RecShapeRelativeLayout relPs;

  @NonNull
  public final RecShapeRelativeLayout relXBox;

  @NonNull
  public final TextView textNs;

  @NonNull
  public final TextView textPs;

  @NonNull
  public final TextView textXBox;

  @NonNull
  public final RoundedImageView todayHotBgIv;

  @NonNull
  public final TextView todayHotCountTv;

  @NonNull
  public final RecShapeRelativeLayout todayHotLyt;

  /**
   * topPsLyt, topSwitchLyt and topXBoxLyt share one type, so they are told apart only by their
   * ids.
   */
  @NonNull
  public final RecShapeLinearLayout topPsLyt;

  @NonNull
  public final RecShapeLinearLayout topSwitchLyt;

  @NonNull
  public final RecShapeLinearLayout topXBoxLyt;

  /**
   * Takes thirty-one parameters assigned by position. Many share a type, such as the eight
   * RoundedImageViews, so a reordered call still compiles and silently wires views to the wrong
   * fields.
   */
  private SmallToolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLy,
      @NonNull TextView discountCountUpdateTimeTv,
      @NonNull RecShapeFrameLayout discountingRedPointV, @NonNull FrameLayout fragmentNsBg,
      @NonNull FrameLayout fragmentPsBg, @NonNull FrameLayout fragmentXBoxBg,
      @NonNull RoundedImageView imageNs, @NonNull RoundedImageView imageNsBlurry,
      @NonNull RoundedImageView imagePs, @NonNull RoundedImageView imagePsBlurry,
      @NonNull RoundedImageView imageXBox, @NonNull RoundedImageView imageXBoxBlurry,
      @NonNull FrameLayout platformCardFy, @NonNull RoundedImageView psPlusFreeBgIv,
      @NonNull TextView psPlusFreeCountTv, @NonNull RecShapeRelativeLayout psPlusFreeLyt,
      @NonNull TextView recommendCountUpdateTimeTv, @NonNull RecyclerView recyclerView,
      @NonNull RecShapeRelativeLayout relNs, @NonNull RecShapeRelativeLayout relPs,
      @NonNull RecShapeRelativeLayout relXBox, @NonNull TextView textNs, @NonNull TextView textPs,
      @NonNull TextView textXBox, @NonNull RoundedImageView todayHotBgIv,
      @NonNull TextView todayHotCountTv, @NonNull RecShapeRelativeLayout todayHotLyt,
      @NonNull RecShapeLinearLayout topPsLyt, @NonNull RecShapeLinearLayout topSwitchLyt,
      @NonNull RecShapeLinearLayout topXBoxLyt) {
    this.rootView = rootView;
    this.contentLy = contentLy;
    this.discountCountUpdateTimeTv = discountCountUpdateTimeTv;
    this.discountingRedPointV = discountingRedPointV;
    this.fragmentNsBg = fragmentNsBg;
    this.fragmentPsBg = fragmentPsBg;
    this.fragmentXBoxBg = fragmentXBoxBg;
    this.imageNs = imageNs;
    this.imageNsBlurry = imageNsBlurry;
    this.imagePs = imagePs;
    this.imagePsBlurry = imagePsBlurry;
    this.imageXBox = imageXBox;
    this.imageXBoxBlurry = imageXBoxBlurry;
    this.platformCardFy = platformCardFy;
    this.psPlusFreeBgIv = psPlusFreeBgIv;
    this.psPlusFreeCountTv = psPlusFreeCountTv;
    this.psPlusFreeLyt = psPlusFreeLyt;
    this.recommendCountUpdateTimeTv = recommendCountUpdateTimeTv;
    this.recyclerView = recyclerView;
    this.relNs = relNs;
    this.relPs = relPs;
    this.relXBox = relXBox;
    this.textNs = textNs;
    this.textPs = textPs;
    this.textXBox = textXBox;
    this.todayHotBgIv = todayHotBgIv;
    this.todayHotCountTv = todayHotCountTv;
    this.todayHotLyt = todayHotLyt;
    this.topPsLyt = topPsLyt;
    this.topSwitchLyt = topSwitchLyt;
    this.topXBoxLyt = topXBoxLyt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets layout params only once a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and a passed parent only lends layout params. The
    // addView below does the attaching, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_small_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each block records id before the search, so after any break id holds exactly the first
      // absent child. With textNs and topXBoxLyt both missing, only textNs is reported, because
      // the search follows the field order.
      id = R.id.contentLy;
      // findChildViewById is generic, so the unchecked cast to LinearLayout happens on this
      // assignment. A child of another class throws ClassCastException rather than taking the
      // missing-view path.
      LinearLayout contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.discountCountUpdateTimeTv;
      TextView discountCountUpdateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (discountCountUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.discountingRedPointV;
      RecShapeFrameLayout discountingRedPointV = ViewBindings.findChildViewById(rootView, id);
      if (discountingRedPointV == null) {
        break missingId;
      }

      id = R.id.fragmentNsBg;
      FrameLayout fragmentNsBg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNsBg == null) {
        break missingId;
      }

      id = R.id.fragmentPsBg;
      FrameLayout fragmentPsBg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPsBg == null) {
        break missingId;
      }

      id = R.id.fragmentXBoxBg;
      FrameLayout fragmentXBoxBg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentXBoxBg == null) {
        break missingId;
      }

      id = R.id.imageNs;
      // Lookups walk the root's descendants only, so an id placed on the root LinearLayout itself
      // would not be found here.
      RoundedImageView imageNs = ViewBindings.findChildViewById(rootView, id);
      if (imageNs == null) {
        break missingId;
      }

      id = R.id.imageNsBlurry;
      RoundedImageView imageNsBlurry = ViewBindings.findChildViewById(rootView, id);
      if (imageNsBlurry == null) {
        break missingId;
      }

      id = R.id.imagePs;
      RoundedImageView imagePs = ViewBindings.findChildViewById(rootView, id);
      if (imagePs == null) {
        break missingId;
      }

      id = R.id.imagePsBlurry;
      RoundedImageView imagePsBlurry = ViewBindings.findChildViewById(rootView, id);
      if (imagePsBlurry == null) {
        break missingId;
      }

      id = R.id.imageXBox;
      RoundedImageView imageXBox = ViewBindings.findChildViewById(rootView, id);
      if (imageXBox == null) {
        break missingId;
      }

      id = R.id.imageXBoxBlurry;
      RoundedImageView imageXBoxBlurry = ViewBindings.findChildViewById(rootView, id);
      if (imageXBoxBlurry == null) {
        break missingId;
      }

      id = R.id.platformCardFy;
      FrameLayout platformCardFy = ViewBindings.findChildViewById(rootView, id);
      if (platformCardFy == null) {
        break missingId;
      }

      id = R.id.psPlusFreeBgIv;
      RoundedImageView psPlusFreeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (psPlusFreeBgIv == null) {
        break missingId;
      }

      id = R.id.psPlusFreeCountTv;
      TextView psPlusFreeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (psPlusFreeCountTv == null) {
        break missingId;
      }

      id = R.id.psPlusFreeLyt;
      RecShapeRelativeLayout psPlusFreeLyt = ViewBindings.findChildViewById(rootView, id);
      if (psPlusFreeLyt == null) {
        break missingId;
      }

      id = R.id.recommendCountUpdateTimeTv;
      TextView recommendCountUpdateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendCountUpdateTimeTv == null) {
        break missingId;
      }

      // This id comes from com.android.puy.puymvpjava.R rather than the app's R, so the match
      // depends on the layout's RecyclerView using that same id value.
      id = com.android.puy.puymvpjava.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relNs;
      RecShapeRelativeLayout relNs = ViewBindings.findChildViewById(rootView, id);
      if (relNs == null) {
        break missingId;
      }

      id = R.id.relPs;
      RecShapeRelativeLayout relPs = ViewBindings.findChildViewById(rootView, id);
      if (relPs == null) {
        break missingId;
      }

      id = R.id.relXBox;
      RecShapeRelativeLayout relXBox = ViewBindings.findChildViewById(rootView, id);
      if (relXBox == null) {
        break missingId;
      }

      id = R.id.textNs;
      TextView textNs = ViewBindings.findChildViewById(rootView, id);
      if (textNs == null) {
        break missingId;
      }

      id = R.id.textPs;
      TextView textPs = ViewBindings.findChildViewById(rootView, id);
      if (textPs == null) {
        break missingId;
      }

      id = R.id.textXBox;
      TextView textXBox = ViewBindings.findChildViewById(rootView, id);
      if (textXBox == null) {
        break missingId;
      }

      id = R.id.todayHotBgIv;
      RoundedImageView todayHotBgIv = ViewBindings.findChildViewById(rootView, id);
      if (todayHotBgIv == null) {
        break missingId;
      }

      id = R.id.todayHotCountTv;
      TextView todayHotCountTv = ViewBindings.findChildViewById(rootView, id);
      if (todayHotCountTv == null) {
        break missingId;
      }

      id = R.id.todayHotLyt;
      RecShapeRelativeLayout todayHotLyt = ViewBindings.findChildViewById(rootView, id);
      if (todayHotLyt == null) {
        break missingId;
      }

      id = R.id.topPsLyt;
      RecShapeLinearLayout topPsLyt = ViewBindings.findChildViewById(rootView, id);
      if (topPsLyt == null) {
        break missingId;
      }

      id = R.id.topSwitchLyt;
      RecShapeLinearLayout topSwitchLyt = ViewBindings.findChildViewById(rootView, id);
      if (topSwitchLyt == null) {
        break missingId;
      }

      id = R.id.topXBoxLyt;
      // This is the last lookup in the chain; if only this view is absent, all twenty-nine
      // searches before it still run before the exception.
      RecShapeLinearLayout topXBoxLyt = ViewBindings.findChildViewById(rootView, id);
      if (topXBoxLyt == null) {
        break missingId;
      }

      // The root cast runs only after all thirty lookups succeed, so a non-LinearLayout root whose
      // children are complete fails here with ClassCastException.
      return new SmallToolBinding((LinearLayout) rootView, contentLy, discountCountUpdateTimeTv,
          discountingRedPointV, fragmentNsBg, fragmentPsBg, fragmentXBoxBg, imageNs, imageNsBlurry,
          imagePs, imagePsBlurry, imageXBox, imageXBoxBlurry, platformCardFy, psPlusFreeBgIv,
          psPlusFreeCountTv, psPlusFreeLyt, recommendCountUpdateTimeTv, recyclerView, relNs, relPs,
          relXBox, textNs, textPs, textXBox, todayHotBgIv, todayHotCountTv, todayHotLyt, topPsLyt,
          topSwitchLyt, topXBoxLyt);
    }
    // Converts the stored int id to its full resource name for the message; for example, a missing
    // relPs gives a name ending in id/relPs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
