/*
 * Wraps the item_acc_boost_feature layout, whose root is a LinearLayout holding an icon image and
 * a text label, in a typed holder. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id and returns a holder whose final fields keep pointing at those
 * views. bind can also be called directly on a root that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;

public final class AccBoostFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icFeature;

  @NonNull
  public final TextView tvFeature;

  private AccBoostFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView icFeature,
      @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.icFeature = icFeature;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccBoostFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccBoostFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and it returns
    // the new root rather than the parent. Attaching is then done by hand, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_acc_boost_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccBoostFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if icFeature is found but tvFeature is not, the exception reads
    // Missing required view with ID: <package>:id/tvFeature.
    missingId: {
      id = R.id.icFeature;
      ImageView icFeature = ViewBindings.findChildViewById(rootView, id);
      if (icFeature == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AccBoostFeatureBinding((LinearLayout) rootView, icFeature, tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
