/*
 * Binds the view_header_discount layout: a LinearLayout root containing a CardView, an XBanner and
 * a result-count TextView. inflate creates the tree and bind resolves the three children by id, in
 * order. The holder is built only when all three are present and offers them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.stx.xhb.androidx.XBanner;

public final class ViewHeaderDiscountBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id bannerCv. bind looks up infoBanner separately, so it finds the banner wherever
   * it sits below the root, whether or not it is inside this card.
   */
  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final XBanner infoBanner;

  @NonNull
  public final TextView numResultText;

  private ViewHeaderDiscountBinding(@NonNull LinearLayout rootView, @NonNull CardView bannerCard,
      @NonNull XBanner infoBanner, @NonNull TextView numResultText) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.infoBanner = infoBanner;
    this.numResultText = numResultText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and the addView below is what actually attaches the
    // root.
    View root = inflater.inflate(R.layout.view_header_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderDiscountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order is bannerCv, infoBanner, then textNumResult. The first null ends the block
    // with id still set to that child's id.
    missingId: {
      id = R.id.bannerCv;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.infoBanner;
      XBanner infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.textNumResult;
      TextView numResultText = ViewBindings.findChildViewById(rootView, id);
      if (numResultText == null) {
        break missingId;
      }

      return new ViewHeaderDiscountBinding((LinearLayout) rootView, bannerCard, infoBanner,
          numResultText);
    }
    // For a missing textNumResult, the message is the prefix followed by that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
