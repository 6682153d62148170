/*
 * Binds the game library fragment layout: a RelativeLayout root with a button, a loading
 * indicator, an included loading-error layout, a refresh header, a RecyclerView, a
 * SmartRefreshLayout and a no-data LinearLayout. inflate builds the layout and passes its root to
 * bind, which resolves the seven children in a fixed order. The error include is wrapped in its
 * own LayoutLoadingErrorBinding. Ids come from three sources: the imported R class, the app's
 * fully qualified R class and integer literals.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.cast.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import widget.ActivityIndicatorView;
import widget.ClassicsHeader;

public final class FragmentGameLibrary4proBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ActivityIndicatorView loadingIndicator;

  /**
   * A holder for the included error layout, built by LayoutLoadingErrorBinding.bind from the
   * include's root view.
   */
  @NonNull
  public final LayoutLoadingErrorBinding loadingError;

  @NonNull
  public final ClassicsHeader loadingHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found under the rel_no_data id. The view there must be a LinearLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  private FragmentGameLibrary4proBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ActivityIndicatorView loadingIndicator,
      @NonNull LayoutLoadingErrorBinding loadingError, @NonNull ClassicsHeader loadingHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout noDataLayout) {
    this.rootView = rootView;
    this.button = button;
    this.loadingIndicator = loadingIndicator;
    this.loadingError = loadingError;
    this.loadingHeader = loadingHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLibrary4proBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLibrary4proBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.fragment_game_library_4pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLibrary4proBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // This id comes from the imported R class, unlike the fully qualified ids used for most of
      // the other lookups.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.dataloading;
      ActivityIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.layout_loading_error;
      // The include is found first as a plain View so that the nested binding below can bind its
      // children.
      View loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }
      LayoutLoadingErrorBinding loadingError = LayoutLoadingErrorBinding.bind(loadingErrorView);

      id = com.qeeyou.apps.android.onlinetreasure.R.id.loadingHeader;
      ClassicsHeader loadingHeader = ViewBindings.findChildViewById(rootView, id);
      if (loadingHeader == null) {
        break missingId;
      }

      // A literal resource id rather than a named R field. It must equal the id given to the
      // RecyclerView in this layout for the lookup to succeed.
      id = 2131363939;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Also a literal id. The view found under it must be a SmartRefreshLayout, or the assignment
      // throws ClassCastException.
      id = 2131363950;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.qeeyou.apps.android.onlinetreasure.R.id.rel_no_data;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentGameLibrary4proBinding((RelativeLayout) rootView, button, loadingIndicator,
          loadingError, loadingHeader, recyclerView, refreshLayout, noDataLayout);
    }
    // Reached only through a break. If a literal id matches no resource, getResourceName throws
    // Resources.NotFoundException instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
