/*
 * Exposes the fragment_game_library screen as typed fields: a RelativeLayout root with a loading
 * indicator, a pull-to-refresh container around a RecyclerView, an empty-state block with a
 * button, a side bar view, and a nested binding for the included loading-error layout. inflate
 * creates the tree and calls bind. bind looks up each view in sequence and builds the nested error
 * binding from its container view. The first id that cannot be found aborts with a
 * NullPointerException naming it, so a holder always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import widget.AZWaveSideBarView;
import widget.ActivityIndicatorView;

public final class FragmentGameLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included error layout is reached through this nested binding. It is bound from the view
   * with id loadErrV, not from an id matching this field's name.
   */
  @NonNull
  public final LayoutLoadingErrorBinding errorLayout;

  @NonNull
  public final ActivityIndicatorView loadingV;

  @NonNull
  public final RecyclerView mainListRcy;

  @NonNull
  public final SmartRefreshLayout mainListSry;

  @NonNull
  public final Button tellUsBtn;

  /**
   * Declared after tellUsBtn, yet the constructor takes emptyLy before sideBarV and tellUsBtn.
   * Arguments follow the constructor's order, not the field order.
   */
  @NonNull
  public final LinearLayout emptyLy;

  @NonNull
  public final AZWaveSideBarView sideBarV;

  private FragmentGameLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLoadingErrorBinding errorLayout, @NonNull ActivityIndicatorView loadingV,
      @NonNull RecyclerView mainListRcy, @NonNull SmartRefreshLayout mainListSry,
      @NonNull LinearLayout emptyLy, @NonNull AZWaveSideBarView sideBarV,
      @NonNull Button tellUsBtn) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingV = loadingV;
    this.mainListRcy = mainListRcy;
    this.mainListSry = mainListSry;
    this.emptyLy = emptyLy;
    this.sideBarV = sideBarV;
    this.tellUsBtn = tellUsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the fragment root. The caller's
    // parent still provides layout params, and attaching happens only through addView.
    View root = inflater.inflate(R.layout.fragment_game_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which missing id is reported. For example, with both sideBarV
    // and tellUsBtn absent, the message names sideBarV.
    missingId: {
      id = R.id.loadErrV;
      View loadErrV = ViewBindings.findChildViewById(rootView, id);
      if (loadErrV == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so any exception it raises
      // propagates from here, before loadingV and the later ids are checked.
      LayoutLoadingErrorBinding _errorLayout = LayoutLoadingErrorBinding.bind(loadErrV);

      id = R.id.loadingV;
      ActivityIndicatorView loadingV = ViewBindings.findChildViewById(rootView, id);
      if (loadingV == null) {
        break missingId;
      }

      id = R.id.mainListRcy;
      RecyclerView mainListRcy = ViewBindings.findChildViewById(rootView, id);
      if (mainListRcy == null) {
        break missingId;
      }

      id = R.id.mainListSry;
      SmartRefreshLayout mainListSry = ViewBindings.findChildViewById(rootView, id);
      if (mainListSry == null) {
        break missingId;
      }

      id = R.id.emptyLy;
      LinearLayout emptyLy = ViewBindings.findChildViewById(rootView, id);
      if (emptyLy == null) {
        break missingId;
      }

      id = R.id.sideBarV;
      AZWaveSideBarView sideBarV = ViewBindings.findChildViewById(rootView, id);
      if (sideBarV == null) {
        break missingId;
      }

      id = R.id.tellUsBtn;
      Button tellUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tellUsBtn == null) {
        break missingId;
      }

      // A RelativeLayout root is required by the cast. The nested error binding is passed in place
      // of the raw loadErrV view.
      return new FragmentGameLibraryBinding((RelativeLayout) rootView, _errorLayout, loadingV, mainListRcy,
          mainListSry, emptyLy, sideBarV, tellUsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
